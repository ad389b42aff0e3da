/*
 * Loads the member list for the members fragment and decides whether member items can be clicked.
 * getMembers keeps at most one list request alive in membersSub, unsubscribing the previous one
 * when a new one starts. onPause cancels the live request and stops the refresh indicator. Errors
 * go through processError, which maps four exception types to view messages and ignores all
 * others.
 */
package ru.fenvoto.zemzem.android.pub.v1.ui.main.presenter;

import java.util.List;

import javax.inject.Inject;

import ru.fenvoto.zemzem.android.pub.v1.data.entity.Member;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.User;
import ru.fenvoto.zemzem.android.pub.v1.data.entity.enums.UserRole;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.NoInternetException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.ServerProblemException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UnauthorizedException;
import ru.fenvoto.zemzem.android.pub.v1.data.exception.UserIsBlockedException;
import ru.fenvoto.zemzem.android.pub.v1.data.models.MemberModel;
import ru.fenvoto.zemzem.android.pub.v1.data.models.UserModel;
import ru.fenvoto.zemzem.android.pub.v1.ui.main.fragment.IMembersFragment;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class MembersPresenter implements IMembersPresenter {

  /**
   * Subscriber of the latest getMembers request, or null before the first one. cancelSubscriptions
   * checks isUnsubscribed to tell whether the request is still running.
   */
  private Subscriber<List<Member>> membersSub;
  private final MemberModel memberModel;
  private IMembersFragment iMembersFragment;
  private final UserModel userModel;

  @Inject
  public MembersPresenter(MemberModel memberModel, UserModel userModel) {
    this.membersSub = null;
    this.memberModel = memberModel;
    this.userModel = userModel;
  }


  @Override
  public void attachView(IMembersFragment iMembersFragment) {
    this.iMembersFragment = iMembersFragment;
  }

  @Override
  public void detachView() {
    iMembersFragment = null;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void onPause() {
    cancelSubscriptions();
  }

  @Override
  public void onResume() {

  }

  @Override
  public void getMembers(String query) {
    // Each call replaces membersSub; an earlier request still running is unsubscribed first.
    if (membersSub != null) {
      membersSub.unsubscribe();
    }
    membersSub = new Subscriber<List<Member>>() {
      @Override
      public void onCompleted() {
        unsubscribe();
      }

      @Override
      public void onError(Throwable e) {
        // Refreshing is stopped before error handling while the view is still attached.
        if (iMembersFragment != null) {
          iMembersFragment.stopRefreshing();
        }
        processError(e);
      }

      @Override
      public void onNext(List<Member> members) {
        // Refreshing stops before the list is set, whether the list is empty or not.
        iMembersFragment.stopRefreshing();
        iMembersFragment.setMemberList(members);
      }
    };
    memberModel.getMembers(query)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(membersSub);
  }

  @Override
  public void cancelSubscriptions() {
    // The refresh indicator is stopped only while a request is still open, so a finished request
    // leaves the view untouched.
    if (membersSub!=null && !membersSub.isUnsubscribed()) {
      iMembersFragment.stopRefreshing();
      membersSub.unsubscribe();
    }
  }

  @Override
  public void configItemClick() {
    userModel.getCurrentUser()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<User>() {
          @Override
          public void onCompleted() {
            unsubscribe();
          }

          @Override
          public void onNext(User user) {
            // Items become clickable for every role except GUEST; a failed user load leaves the
            // setting unchanged.
            iMembersFragment.configItemClick(!user.getUserRole().equals(UserRole.GUEST));
          }

          @Override
          public void onError(Throwable e) {

          }
        });
  }

  /**
   * Checked in order, and the first match is handled. For example, an UnauthorizedException asks
   * the fragment to recheck permissions rather than show a message. Other exception types, and any
   * error that arrives after detachView, are dropped.
   */
  private void processError(Throwable e) {
    if (iMembersFragment == null) {
      return;
    }
    if (e instanceof NoInternetException) {
      iMembersFragment.showSnackBarNoInternet();
      return;
    }
    if (e instanceof UnauthorizedException) {
      iMembersFragment.updateUIWithCurrentPermissions();
      return;
    }
    if(e instanceof UserIsBlockedException){
      iMembersFragment.showAlertUserIsBanned();
      return;
    }
    if (e instanceof ServerProblemException) {
      iMembersFragment.showSnackBarOtherServerError();
      return;
    }
  }
}
