package com.brinedor.zlive;

/**
 * Zero-argument callback that starts the server config request through AppConfig.
 */
final class FetchRemoteConfigAction extends FunctionBase implements ZeroArgFunction {
    public static final FetchRemoteConfigAction INSTANCE = new FetchRemoteConfigAction();

    @Override
    public Object invoke() {
        invokeVoid();
        return kotlin.Unit.INSTANCE;
    }

    public final void invokeVoid() {
        AppConfig.accessFetchServerConfig(AppConfig.INSTANCE);
    }

    FetchRemoteConfigAction() {
        super(0);
    }
}
