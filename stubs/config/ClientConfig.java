// Stand-in for an obfuscated Play services sign-in internal built with one int.
package config;

public final class ClientConfig {
    public final int value;

    public ClientConfig(int value) {
        this.value = value;
    }
}
