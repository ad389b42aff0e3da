package ru.fenvoto.zemzem.android.pub.v1.ui.profile.activity;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.view.viewContract.ViewContract;
import ru.fenvoto.zemzem.android.pub.v1.ui.profile.fragment.EditUserProfileFragment;

/**
 * View contract for the profile screen: showing and editing a user, subscription info, and
 * progress, success and error states for loading, adding, updating and deleting a user.
 */
public interface IUserProfileView extends ViewContract {

    /**
     * Показать пользовательский профиль
     */
    public void showUserProfileFragment();

    /**
     * Отобразить данные пользователя.
     * @param user Пользователь
     */
    public void sendUserToShow(User user);

    /**
     * Отобразить фрагмент редактирования информации
     * по пользователю.
     * @param mode Режим представления( добавление или редактирование).
     */
    public void showUserEditProfileFragment(EditUserProfileFragment.Mode mode);

    /**
     * Shows that there is no internet connection.
     */
    public void showErrorInternetConnection();

    /**
     * Вывод информации о состоянии подписки пользователя
     * на дату
     * @param date дата окончания подписки пользователя
     */
    public void showSubscriptionExpiredDate(String date);

    /**
     * Показать индикатор загрузки
     */
    public void showProgressDeleteUser();

    /**
     * Скрыть индикатор загрузки
     */
    public void hideProgressDeleteUser();

    /**
     * Показать ошибку не удалось удалить пользователя
     */
    public void showErrorDeleteUser();

    /**
     * Пользователь успешно удален
     */
    public void showSuccessDeleteUser();

    /**
     * Ошибка сетевого взаимодействия с сервером
     */
    public void showErrorServerCommunicationError();

    /**
     * Ошибка, просрочена сессия пользователя
     */
    public void showErrorSessionExpired();

    /**
     * Progress and result callbacks for adding a user; every show call should be matched by the
     * hide call.
     */
    public void showProgressAddUser();

    public void hideProgressAddUser();

    /**
     * Shown when the current user lacks the rights to add a user.
     */
    public void showErrorInsufficientPermissionsToAddUser();

    public void showSuccessAddUser();

    public void showErrorAddUser();

    /**
     * Progress and error callbacks for loading a user.
     */
    public void showProgressLoadUser();

    public void hideProgressLoadUser();

    public void showErrorCantLoadUser();

    public void showErrorLoadUser();

    /**
     * Progress and result callbacks for updating a user.
     */
    public void showProgressUpdateUser();

    public void hideProgressUpdateUser();

    public void showSuccessUpdateUser();

    /**
     * Shown when the update fails because the email is already used.
     */
    public void showErrorUpdateUserNotUniqueEmail();

    public void showErrorUpdateUser();

}
