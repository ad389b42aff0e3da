package ru.fenvoto.zemzem.android.pub.v1.ui.chat_barter.presenters;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Barter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.Filter;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.ui.base.presenter.Presenter;

/**
 * Contract for the barter chat screen presenter: loading, filtering, searching and managing ads in
 * a chat group.
 */
interface IChatBarterPresenter extends Presenter {

    /**
     * Получаем список бартеров
     *
     * @param isFreshViewShowing флаг, показывать ли загрушку (снежинку)
     * @param specificId         положительный специфический идентификатор группы чата
     */
    void getBarters(Boolean isFreshViewShowing, long specificId);

    void getPrices();

    void getRole();

    /**
     * Отфильтровать список объявлений
     *
     * @param isFreshViewShowing флаг, показывать ли загрушку (снежинку)
     * @param filter             фильтр для объявлений
     * @param specificId         положительный специфический идентификатор группы чата
     */
    void getFilteredBarters(boolean isFreshViewShowing, Filter filter, long specificId);

    /**
     * Создать объявление
     */
    void createBarter(UserRole role);

    /**
     * Удалить объявление
     *
     * @param barter объявление для удаления
     */
    void deleteBarter(final Barter barter);

    /**
     * Расшарить объявление
     *
     * @param barter объявление для шаринга
     */
    void share(Barter barter, UserRole role);


    /**
     * Loads a single ad within the given chat.
     */
    void getBarter(long adId, long chatId);

    /**
     * Search uses the same loading-placeholder flag and chat group id as getBarters.
     */
    void search(String searchText, boolean isFreshViewShowing, long specificId);

    void more(Barter barter, UserRole role);

    /**
     * Отменить все подписки
     */
    void cancelSubscriptions();

    /**
     * Saves the selected prices together with a free-form price value.
     */
    void savePrices(String pricesId, String freePrice);

    void writeToAdmin(UserRole role);

    void setWarning(Barter barter);
}
