/*
 * Loads the business chats for the access dialog and passes them, or a load error, to the attached
 * view on the main thread. loadChats needs an attached view, because both it and the subscriber's
 * callbacks call the view. onStop cancels a pending load and hides its progress.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog.setAccess;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SetAccessUserPresenter implements SetAccessUserDialogContract.SetAccessUserDialogContractPresenter {
    private final ChatModel chatModel;
    private SetAccessUserDialogContract.SetAccessUserDialogContractView view;
    private Subscriber<List<BusinessChatText>> loadChatsSubscriber;

    @Inject
    public SetAccessUserPresenter(ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    /**
     * Completed loads have unsubscribed themselves, so only a load still running is cancelled
     * here.
     */
    @Override
    public void onStop() {
        if(loadChatsSubscriber != null && !loadChatsSubscriber.isUnsubscribed()){
            loadChatsSubscriber.unsubscribe();
            if(view != null){
                view.hideProgressLoadChats();
            }
        }
    }

    @Override
    public void attachView(SetAccessUserDialogContract.SetAccessUserDialogContractView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadChats() {
        // Each call replaces the field, so onStop only sees the latest load. Both outcomes hide
        // the progress first, then show the list or the error.
        loadChatsSubscriber = new Subscriber<List<BusinessChatText>>() {
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgressLoadChats();
                view.showErrorLoadChats();
            }

            @Override
            public void onNext(List<BusinessChatText> businessChatTexts) {
                view.hideProgressLoadChats();
                view.showChats(businessChatTexts);
            }
        };

        // Progress is shown before subscribing because the callbacks, which run on the main
        // thread, are what hide it.
        view.showProgressLoadChats();
        chatModel.getChatsInText()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadChatsSubscriber);
    }
}
