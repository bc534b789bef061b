/*
 * On class load, builds a ClientConfig with argument 2 and creates the profile and email Scope
 * objects.
 */
package auth;

import com.google.android.gms.common.api.Scope;

import config.ClientConfig;

public abstract class AuthScopes {

    public static final ClientConfig CONFIG;

    static {
        CONFIG = new ClientConfig(2);
        new Scope("profile");
        new Scope("email");
    }
}
