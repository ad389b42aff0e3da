/*
 * Drives a dialog that lists business chats and saves which ones a user may access, passing
 * ChatModel results to an attached view. attachView sets the view and detachView clears it.
 * loadChats and saveAccess each build a new subscriber, tell the view to show progress, and then
 * subscribe to a ChatModel stream delivered on the Android main thread. onStop unsubscribes
 * whichever of the two subscribers is still active and hides the matching progress, so a cut-short
 * request no longer delivers results to the view.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.profile.dialog;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.BusinessChatText;
import ru.fenvoto.zemzem.android.pub.v1.data.models.ChatModel;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ChangeAccessUserPresenter implements ChangeAccessUserDialogContract.ChangeAccessUserDialogPresenter {
    private final ChatModel chatModel;
    private ChangeAccessUserDialogContract.ChangeAccessUserDialogView view;
    /**
     * The latest load and save subscribers are kept in fields so onStop can tell whether a request
     * is still running.
     */
    private Subscriber<List<BusinessChatText>> loadChatsSubscriber;
    private Subscriber<Object> saveChatsSubscriber;

    @Inject
    public ChangeAccessUserPresenter(ChatModel chatModel) {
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

    @Override
    public void onStop() {
        // A load that finished has already unsubscribed itself in onCompleted, so only a load
        // still in flight is cancelled here and has its progress hidden.
        if (loadChatsSubscriber != null && !loadChatsSubscriber.isUnsubscribed()) {
            loadChatsSubscriber.unsubscribe();
            if (view != null) {
                view.hideProgressLoadChats();
            }
        }

        // A save cancelled here is reported to the user as a failed save rather than dropped
        // silently.
        if(saveChatsSubscriber != null && !saveChatsSubscriber.isUnsubscribed()){
            saveChatsSubscriber.unsubscribe();
            if (view != null) {
                view.hideProgressSaveAccess();
                view.showErrorSaveAccess();
            }
        }

    }

    @Override
    public void attachView(ChangeAccessUserDialogContract.ChangeAccessUserDialogView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void loadChats() {
        // Each call replaces the field with a new subscriber. Both outcomes hide the progress
        // first, then show either the list or the load error.
        loadChatsSubscriber = new Subscriber<List<BusinessChatText>>() {
            @Override
            public void onCompleted() {
                // Unsubscribing on completion marks the subscriber finished, so onStop does not
                // treat it as pending.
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

        // Progress is shown before subscribing because the subscriber's callbacks are what hide
        // it.
        view.showProgressLoadChats();
        chatModel.getChatsInText()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loadChatsSubscriber);
    }

    /**
     * Sends ChatModel the ids of the checked chats in businessChatTexts as the chats that userId
     * may access. Unchecked chats are dropped before the request.
     */
    @Override
    public void saveAccess(final long userId, List<BusinessChatText> businessChatTexts) {
        saveChatsSubscriber = new Subscriber<Object>(){
            @Override
            public void onCompleted() {
                this.unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgressSaveAccess();
                view.showErrorSaveAccess();
            }

            @Override
            public void onNext(Object o) {
                view.hideProgressSaveAccess();

                // The request result is cast to boolean: true shows success, and false shows the
                // same save error as a failure.
                if(((boolean)o)){
                    view.showSuccessSaveAccess();
                }
                else{
                    view.showErrorSaveAccess();
                }
            }
        };

        view.showProgressSaveAccess();

        // Filtering and id extraction run on the computation scheduler. Only the ChatModel
        // response is moved back to the main thread, where the view callbacks run.
        Observable
                .from(businessChatTexts)
                .subscribeOn(Schedulers.computation())
                .filter(new Func1<BusinessChatText, Boolean>() {
                    @Override
                    public Boolean call(BusinessChatText businessChatText) {
                        return businessChatText.isChecked();
                    }
                })
                .toList()
                .map(new Func1<List<BusinessChatText>, long[]>() {
                    @Override
                    public long[] call(List<BusinessChatText> businessChatTexts) {
                        // Ids are copied in list order. For example, checked chats 5 and 9 out of
                        // 5, 7 and 9 give {5, 9}. If nothing is checked the array is empty and the
                        // request is still made.
                        long chatIds[] = new long[businessChatTexts.size()];

                        for(int i = 0; i < businessChatTexts.size(); i++){
                            chatIds[i] = businessChatTexts.get(i).getId();
                        }

                        return chatIds;
                    }
                })
                .flatMap(new Func1<long[], Observable<?>>() {
                    @Override
                    public Observable<?> call(long[] chatIds) {
                        if(chatIds == null) throw new IllegalArgumentException();

                        return chatModel.requireAccessToChats(userId, chatIds)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(saveChatsSubscriber);
    }
}
