/*
 * Base for the post service's POST form calls that need a user login. It adds the credential's app
 * id, user id and password to the form, asks for JSON and parses replies into Post.Model.Response
 * with PostHelper's shared handler. Subclasses supply the path and their own parameters.
 */
package com.valvotia.internal.api.client.post;

import com.valvotia.internal.api.client.RequireAuthenticate;
import com.valvotia.internal.api.client.util.PostFormRequest;
import com.valvotia.internal.common.net.MediaType;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.http.client.HttpEntityHandler;

abstract class AuthenticatedPostRequest extends PostFormRequest<Post.Model.Response> implements RequireAuthenticate {
    private final Post.Credential credential;

    AuthenticatedPostRequest(Post.Credential credential) {
        this.credential = Preconditions.requireNonNull(credential);
    }

    @Override
    protected String buildUrlEncodedFormData() {
        // The login fields are read from the credential here, each time the form is encoded, and
        // are set before the superclass encodes it.
        setFormParameter("client_app_id", PostHelper.decode(credential.license()));
        setFormParameter("user_id", credential.id());
        setFormParameter("user_pass", credential.password());
        return super.buildUrlEncodedFormData();
    }

    @Override
    public MediaType accept() {
        return MediaType.JSON;
    }

    @Override
    public HttpEntityHandler<Post.Model.Response> handler() {
        return PostHelper.responseHandler;
    }
}
