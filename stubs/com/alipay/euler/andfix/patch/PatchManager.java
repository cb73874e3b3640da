// Stand-in for AndFix (com.alipay.euler.andfix), written for this project: native method hot-patching is
// not rebuilt, so no patch is ever loaded or applied; addPatch only checks that the patch file is there.
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PatchManager {

    public PatchManager(Context context) {
    }

    /**
     * Takes the app version that stored patches belong to; no patches are stored here.
     */
    public void init(String appVersion) {
    }

    /**
     * Loads the stored patches: there are none.
     */
    public void loadPatch() {
    }

    /**
     * Accepts the patch file at the given path without applying it; throws if it cannot be read.
     */
    public void addPatch(String path) throws IOException {
        // Only this check runs; AndFix copies the patch into its store and applies it at once.
        File file = new File(path);
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("No readable patch file: " + path);
        }
    }
}
