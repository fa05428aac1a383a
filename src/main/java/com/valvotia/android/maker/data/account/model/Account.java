/*
 * A Realm-stored account with the login id and password, a display name, an optional url and
 * image, and creation and modification dates. Each public getter and setter goes through a
 * realmGet$ or realmSet$ accessor rather than the field itself. A Realm proxy subclass can then
 * override those accessors to read and write the database, while an unmanaged instance just uses
 * the plain fields. getUri builds a Uri from the id through AccountUtils.
 */
package com.valvotia.android.maker.data.account.model;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.util.AccountUtils;

import io.realm.AccountRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Account extends RealmObject implements AccountRealmProxyInterface {

    /**
     * The id is the primary key and may not be null, so two stored accounts cannot share an id.
     */
    @PrimaryKey
    @Required
    private String id;

    @Required
    private String password;

    @Required
    private String name;

    @Nullable
    private String url;

    @Nullable
    private String image;

    @Required
    private Date createdAt;

    @Required
    private Date modifiedAt;

    public Account() {
        // A Realm proxy subclass needs its object context attached on creation.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads the id through getId, so a managed proxy supplies its stored id rather than the plain
     * field.
     */
    public Uri getUri() {
        return AccountUtils.getUri(getId());
    }

    /**
     * Getters and setters must call the accessors and not the fields, or a managed object would
     * skip the database.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Nullable
    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(@Nullable String url) {
        realmSet$url(url);
    }

    @Nullable
    public String getImage() {
        return realmGet$image();
    }

    public void setImage(@Nullable String image) {
        realmSet$image(image);
    }

    public Date getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(Date createdAt) {
        realmSet$createdAt(createdAt);
    }

    public Date getModifiedAt() {
        return realmGet$modifiedAt();
    }

    public void setModifiedAt(Date modifiedAt) {
        realmSet$modifiedAt(modifiedAt);
    }

    /**
     * These accessors return and assign the plain fields, which is what an unmanaged instance
     * uses; a proxy overrides them.
     */
    @Override
    public Date realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public Date realmGet$modifiedAt() {
        return modifiedAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$createdAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public void realmSet$modifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
