// A stand-in for the proxy's sign-in service: it knows the accounts the caller put in ACCOUNTS and
// answers a sign-in with a token for a matching password, else null.
package proxy.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ProxySignIn {

    public static final Map<String, String> ACCOUNTS = new HashMap<>();

    public static String signIn(String username, String password) {
        return password != null && Objects.equals(ACCOUNTS.get(username), password) ? "token-" + username : null;
    }
}
