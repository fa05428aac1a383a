/*
 * A DefaultApiHelper variant that gives "demo_user" a default image when the server returns none.
 * It also answers every Spotify login by logging in as that same user with a fixed password, so
 * the token is never sent.
 */
package com.valvotia.android.maker.data.api;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.api.client.ApiServer;

import javax.inject.Inject;

import rx.Single;

public class MonkeyApiHelper extends DefaultApiHelper {

    @Inject
    MonkeyApiHelper() {}

    @NonNull
    @Override
    public Single<Account> login(@NonNull ApiServer server,
                                 @NonNull String userId,
                                 @NonNull String userPassword) {
        return super.login(server, userId, userPassword).map(account -> {
            // Only "demo_user" is changed, and only when its image is null or empty; an image from
            // the server is kept.
            if ("demo_user".equals(userId) && TextUtils.isEmpty(account.getImage())) {
                account.setImage("https://photos.example/images/user/photo/photo_" + userId + ".jpg");
            }
            return account;
        });
    }

    @NonNull
    @Override
    public Single<Account> loginWithSpotify(@NonNull ApiServer server,
                                            @NonNull String accessToken) {
        // The access token is ignored. The call goes to this class's login, so the image fill
        // above still applies.
        return login(server, "demo_user", "PASSWORD_PLACEHOLDER");
    }
}
