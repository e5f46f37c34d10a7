/*
 * Lists the screens and services that receive their own injector: five activities under
 * ActivityScope and two services under ServiceScope. Each abstract method names a target type, and
 * the matching ComponentsBuilderModule_Contribute class declares the subcomponent and factory that
 * inject it.
 */
package com.brinedor.zlive.di.modules;

import com.brinedor.zlive.di.scope.ActivityScope;
import com.brinedor.zlive.di.scope.ServiceScope;
import com.brinedor.zlive.screen.account.AccountActivity;
import com.brinedor.zlive.screen.active.ActiveActivity;
import com.brinedor.zlive.screen.assist.AssistService;
import com.brinedor.zlive.screen.auth.AuthActivity;
import com.brinedor.zlive.screen.host.HostActivity;
import com.brinedor.zlive.screen.pip.PIPService;
import com.brinedor.zlive.screen.web.WebActivity;

public abstract class ComponentsBuilderModule {

  @ActivityScope
  public abstract AccountActivity contributeAccountActivity();

  /**
   * PIPService and AssistService are the only entries marked ServiceScope; every other entry uses
   * ActivityScope.
   */
  @ServiceScope
  public abstract PIPService contributePIPService();

  @ServiceScope
  public abstract AssistService contributeAssistService();

  @ActivityScope
  public abstract ActiveActivity contributeActiveActivity();

  @ActivityScope
  public abstract AuthActivity contributeAuthActivity();

  @ActivityScope
  public abstract HostActivity contributeHostActivity();

  @ActivityScope
  public abstract WebActivity contributeWebActivity();

}
