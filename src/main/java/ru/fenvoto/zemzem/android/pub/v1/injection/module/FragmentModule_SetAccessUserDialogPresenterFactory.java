/*
 * Supplies the presenter for the set-access user dialog by calling
 * FragmentModule.setAccessUserDialogPresenter with a ChatModel. The ChatModel comes from a
 * provider that is consulted only when get runs. The static proxy performs the identical call with
 * a ChatModel passed in by the caller. Both reject a null presenter.
 */
package ru.fenvoto.zemzem.android.pub.v1.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess.SetAccessUserDialogContract;

public final class FragmentModule_SetAccessUserDialogPresenterFactory implements Factory<SetAccessUserDialogContract.SetAccessUserDialogContractPresenter> {
  private final FragmentModule module;

  private final Provider<ChatModel> chatModelProvider;

  public FragmentModule_SetAccessUserDialogPresenterFactory(
      FragmentModule module, Provider<ChatModel> chatModelProvider) {
    this.module = module;
    this.chatModelProvider = chatModelProvider;
  }

  @Override
  public SetAccessUserDialogContract.SetAccessUserDialogContractPresenter get() {
    // Each invocation obtains a ChatModel afresh from the provider before asking the module for a
    // presenter. A null answer from the module becomes a NullPointerException rather than a null
    // injection.
    return Preconditions.checkNotNull(module.setAccessUserDialogPresenter(chatModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FragmentModule_SetAccessUserDialogPresenterFactory create(
      FragmentModule module, Provider<ChatModel> chatModelProvider) {
    // Pure construction; the provider is kept, not invoked.
    return new FragmentModule_SetAccessUserDialogPresenterFactory(module, chatModelProvider);
  }

  public static SetAccessUserDialogContract.SetAccessUserDialogContractPresenter proxySetAccessUserDialogPresenter(
      FragmentModule instance, ChatModel chatModel) {
    // Uses the given ChatModel directly while keeping the same non-null guarantee as get.
    return Preconditions.checkNotNull(instance.setAccessUserDialogPresenter(chatModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
