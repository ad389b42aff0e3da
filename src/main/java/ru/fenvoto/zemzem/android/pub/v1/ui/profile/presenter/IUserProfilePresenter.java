package ru.fenvoto.zemzem.android.pub.v1.ui.profile.presenter;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity.IUserProfileView;

/**
 * Презентер для работы c информацией об аккаунте пользователя
 */

public interface IUserProfilePresenter extends Presenter<IUserProfileView> {

    /**
     * Инициализировть фрагмент профиля пользователя
     *
     * @param userId id загружаемого профиля пользователя
     */
    void loadFragment(long userId);

    /**
     * Начать загрузку данных профиля пользователя
     *
     * @param userId id загружаемого профиля пользователя
     */
    void loadUserProfile(long userId);

    /**
     * Отменить все активные подписки
     */
    void cancelSubs();


    /**
     * Начать обновление данных профиля пользователя
     *
     * @param user данные профиля пользователя
     */
    void updateUserProfile(User user);

    /**
     * Начать удаление загруженного профиля пользователя
     */
    void deleteUserProfile();

    /**
     * Начать добавление данных профиля пользователя
     *
     * @param user данные профиля пользователя
     */
    void addUserProfile(User user);

    /**
     * Удалить изображение логотипа пользователя
     */
    void deleteUserLogotype();


}
