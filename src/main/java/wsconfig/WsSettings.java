package wsconfig;

/* Security settings of the app's web services: AES encryption of the parameters, SHA1 checksum, session token. */
public class WsSettings {

    public boolean encryptionEnabled;
    public String encryptionKey;
    public boolean checksumEnabled;
    public boolean tokenEnabled;
    public String tokenPath;

    /* The app's web services take plain parameters: no encryption, checksum or token (callers fill in the default key and token path). */
    public final void load() {
        encryptionEnabled = false;
        encryptionKey = "";
        checksumEnabled = false;
        tokenEnabled = false;
        tokenPath = "";
    }
}
