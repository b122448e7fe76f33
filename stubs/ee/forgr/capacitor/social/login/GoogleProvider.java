// Stand-in for the social-login plugin's sign-in provider: a sign-in failure rejects the call.
package ee.forgr.capacitor.social.login;

import signin.ResultHandler;

public class GoogleProvider {
    public static void b(ResultHandler handler, Exception e) {
        handler.call.reject(e.getMessage());
    }
}
