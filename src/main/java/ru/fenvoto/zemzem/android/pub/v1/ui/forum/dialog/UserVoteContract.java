package ru.fenvoto.zemzem.android.pub.v1.ui.forum.dialog;

import java.util.List;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;

/**
 * Pairs the view and presenter of the dialog listing users who voted on a forum.
 */
public interface UserVoteContract {

    /**
     * Progress calls come in pairs around loading; setUserVotes replaces the shown list.
     */
    public interface UserVoteView extends ViewContract {
        /**
         * Отображение анимации загрузки данных
         */
        void showProgressGettingUserVotes();

        /**
         * Скрытие анимации загрузки данных
         */
        void hideProgressGettingUserVotes();

        /**
         * Отображение списка пользователей
         * @param userList Список пользователей
         */
        void setUserVotes(List<User> userList);
    }

    /**
     * Интерфейс презентера
     */
    public interface UserVotePresenter extends Presenter<UserVoteView> {

        /**
         * Получить список пользователей, оценивших форум
         * @param forumId идентификатор форума
         * @param isLike хотим получить проголосовавших "за" или "против"
         */
        void getUserVote(long forumId, boolean isLike);
    }
}
