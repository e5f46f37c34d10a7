/*
 * Lists what the account view must support: showing the user, reporting each reset result from
 * AccountPresenter, refresh feedback, form submission through a FormValidator, and clicks on each
 * account row.
 */
package com.brinedor.zlive.screen.account;

import com.brinedor.zlive.data.model.User;
import com.brinedor.zlive.screen.Screen;
import com.brinedor.zlive.widget.form.FormValidator;

import java.io.IOException;

public interface AccountScreen extends Screen {
  void showUser(User user);
  void onResetPwdSuccess();
  /**
   * The password, nick and email failure callbacks may throw IOException, which forces the
   * presenter's error consumers to declare it; the avatar one does not.
   */
  void onResetPwdFailed(Throwable throwable) throws IOException;
  void onResetNickSuccess();
  void onResetNickFailed(Throwable throwable) throws IOException;
  void onResetEmailSuccess();
  void onResetEmailFailed(Throwable throwable) throws IOException;
  void onResetAvatarSuccess();
  void onResetAvatarFailed(Throwable throwable);
  void onRefreshFailed(Throwable it);
  void notifyRefreshSucceed();
  void hideKeyword();
  void onSubmitResetPwd(FormValidator validator);
  void onSubmitResetNick(FormValidator validator);
  void onSubmitResetEmail(FormValidator validator);
  void onClickStatus();
  void onClickExpiredIn();
  void onClickAvatar();
  void onClickNick();
  void onClickEmail();
  void onClickPwd();
  void onClickRecovery();
  void onClickDonate();
  void onClickLogout();
  void onClickRegister();

  /**
   * onRefreshing here has an empty body, so calling it with either flag does nothing.
   */
  public final class DefaultImpls {
    public static void onRefreshing(AccountScreen accountScreen, boolean refreshing) {
    }
  }
}
