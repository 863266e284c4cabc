// A stand-in for the proxy's sign-in service: it knows the accounts the caller put in ACCOUNTS, each
// tied to an attendee (by external id), and answers a sign-in with a token, that attendee and
// whether the account is privileged for a matching password, else null.
package proxy.signin;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ProxySignIn {

    public record Account(String password, String attendee, boolean privileged) {
    }

    public record Answer(String token, String attendee, boolean privileged) {
    }

    public static final Map<String, Account> ACCOUNTS = new HashMap<>();

    public static Answer signIn(String username, String password) {
        Account account = ACCOUNTS.get(username);
        return password != null && account != null && Objects.equals(account.password(), password)
                ? new Answer("token-" + username, account.attendee(), account.privileged()) : null;
    }
}
