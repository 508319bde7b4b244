// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.BytesHelper;
import org.calsaza.util.PasswordHasher;

/**
 * Stand-in server (not the real back end): the AuthManager, a plain sign-in check against the
 * members of the data file. A member's password is kept as the hex SHA-256 of its text, the form
 * in which the client sends it.
 */
final class AuthServant extends Manager {

    AuthServant(StandIn server) {
        super(server, "Auth Manager", "IDL:org/calsaza/idl/Auth/AuthManager:1.0");
        for (Map<String, String> member : server.store().table("member")) {
            member.put("password", new PasswordHasher().hash(member.get("password")));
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
                    return notAuthorized(reply, "Unknown member or wrong password.");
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
                    return notAuthorized(reply, "Unknown member " + user + ".");
                }
                member.put("password", password);
                return reply.createReply();
            }
            default:
                return null;
        }
    }
}
