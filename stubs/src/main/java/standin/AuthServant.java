// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.BytesHelper;
import org.calsaza.idl.NotAuthorizedSignal;
import org.calsaza.idl.NotAuthorizedSignalHelper;

/**
 * Stand-in server (not the real back end): the AuthManager, a plain sign-in check against the
 * members of the data file. A member's password is kept as the hex SHA-256 of its text, the form
 * in which the client sends it.
 */
final class AuthServant extends Manager {

    AuthServant(StandIn server) {
        super(server, "Auth Manager", "IDL:org/calsaza/idl/Auth/AuthManager:1.0");
        for (Map<String, String> member : server.store().table("member")) {
            member.put("password", digest(member.get("password")));
        }
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        OutputStream out;
        switch (op) {
            case "authenticateByUserNamePassword": {
                String user = new String(BytesHelper.read(in), StandardCharsets.UTF_8);
                String password = new String(BytesHelper.read(in), StandardCharsets.UTF_8);
                Map<String, String> member = server.store().find("member", "id", user);
                if (member == null || !password.equals(member.get("password"))) {
                    return refuse(reply, "Unknown member or wrong password.");
                }
                out = reply.createReply();
                out.write_string(server.issueTicket(user));
                return out;
            }
            case "update": {
                String user = in.read_string();
                String password = new String(BytesHelper.read(in), StandardCharsets.UTF_8);
                Map<String, String> member = server.store().find("member", "id", user);
                if (member == null) {
                    return refuse(reply, "Unknown member " + user + ".");
                }
                member.put("password", password);
                return reply.createReply();
            }
            default:
                return null;
        }
    }

    private static OutputStream refuse(ResponseHandler reply, String reason) {
        NotAuthorizedSignal signal = new NotAuthorizedSignal();
        signal.reason = reason;
        OutputStream out = reply.createExceptionReply();
        NotAuthorizedSignalHelper.write(out, signal);
        return out;
    }
}
