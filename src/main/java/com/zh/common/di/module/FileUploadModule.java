package com.zh.common.di.module;

/** Upload helper bound to the app's ClientModule. */
public class FileUploadModule {
    private final ClientModule clientModule;

    public FileUploadModule(ClientModule clientModule) {
        this.clientModule = clientModule;
    }
}
