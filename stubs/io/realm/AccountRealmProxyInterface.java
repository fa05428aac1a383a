/*
 * Stand-in for io.realm.AccountRealmProxyInterface, which the Realm annotation processor
 * generated for the Account model: its field accessors.
 */
package io.realm;

import java.util.Date;

public interface AccountRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$password();

    void realmSet$password(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$image();

    void realmSet$image(String value);

    Date realmGet$createdAt();

    void realmSet$createdAt(Date value);

    Date realmGet$modifiedAt();

    void realmSet$modifiedAt(Date value);
}
