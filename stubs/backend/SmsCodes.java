// Backend replacement: the SMS gateway. It issues a six-digit code for a mobile number and prints
// it to stdout as the gateway would deliver it, one line each:
//   [SMS] to 13800138000: 验证码 123456，10分钟内有效
// A code is good for ten minutes and for one successful use.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsCodes {
    private static final long VALID_MS = 10 * 60 * 1000L;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, Long> mSentAt = new HashMap<>();

    public String send(String mobile) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(mobile, code);
        mSentAt.put(mobile, System.currentTimeMillis());
        System.out.println("[SMS] to " + mobile + ": 验证码 " + code + "，10分钟内有效");
        System.out.flush();
        return code;
    }

    /** The code last sent to the mobile and not yet used, or null: what a test reads instead of the phone. */
    public String last(String mobile) {
        return mCodes.get(mobile);
    }

    /** Whether the code is the one last sent to the mobile and still good; a good code is used up. */
    public boolean check(String mobile, String code) {
        String sent = mCodes.get(mobile);
        if (sent == null || !sent.equals(code)
                || System.currentTimeMillis() - mSentAt.get(mobile) > VALID_MS) {
            return false;
        }
        mCodes.remove(mobile);
        mSentAt.remove(mobile);
        return true;
    }
}
