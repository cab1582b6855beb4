/*
 * Stand-in for the pay models library's GsonProvider (com.quatelin.paymodels): the Gson both
 * sides use to read and write the models and messages, with plain field names.
 */
package com.quatelin.paymodels;

import com.google.gson.Gson;

public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
