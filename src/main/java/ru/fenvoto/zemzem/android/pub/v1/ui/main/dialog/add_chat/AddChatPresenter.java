/*
 * Sends a new chat to the chat model and reports the outcome to an attached view. save shows
 * progress, subscribes to createChat on the main thread, and maps the emitted Boolean to success
 * or error. onStop cancels a pending save and puts the view back in its default state.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.dialog.add_chat;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.AddChat;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AddChatPresenter implements AddChatContract.AddChatPresenter {

  private final ChatModel chatModel;
  private AddChatContract.AddChatView addChatView;
  /**
   * Holds the subscriber of the latest save so that onStop can cancel it.
   */
  private Subscriber<Boolean> addForumSub;

  @Inject
  public AddChatPresenter(ChatModel chatModel) {
    this.chatModel = chatModel;
  }

  @Override
  public void attachView(AddChatContract.AddChatView addChatView) {
    this.addChatView = addChatView;
  }

  @Override
  public void detachView() {
    this.addChatView = null;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {
    // Cancelling means a result that arrives after the screen stops never reaches the view.
    if (addForumSub != null && !addForumSub.isUnsubscribed()) {
      addForumSub.unsubscribe();
    }
    // The view may already have been detached by the time onStop runs.
    if (addChatView != null) {
      addChatView.hideProgressAddingChat();
      addChatView.showDefaultState();
    }
  }

  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void save(AddChat chat) {
    addChatView.showProgressAddingChat();
    addForumSub = new Subscriber<Boolean>() {

      @Override
      public void onCompleted() {
        unsubscribe();
      }

      @Override
      public void onError(Throwable e) {
        addChatView.hideProgressAddingChat();
        addChatView.showErrorAddingChat();

      }

      @Override
      public void onNext(Boolean aBoolean) {
        addChatView.hideProgressAddingChat();
        // If createChat emits false, the progress is hidden and showErrorAddingChat runs, the same
        // as for an onError.
        if (aBoolean) {
          addChatView.showSuccessAddingChat();
        } else addChatView.showErrorAddingChat();
      }
    };

    // Results are moved to the main thread because every callback touches view widgets.
    chatModel.createChat(chat)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(addForumSub);


  }


}
