package org.calsaza.util;

import java.util.Vector;

import org.calsaza.util.xml.Parser;

/**
 * The user and projects named by a credentials document:
 * <pre>
 * &lt;credentials&gt;&lt;user&gt;jdoe&lt;/user&gt;&lt;project&gt;P1&lt;/project&gt;&lt;project&gt;P2&lt;/project&gt;&lt;/credentials&gt;
 * </pre>
 * Text that does not start with '&lt;' is taken as a user id with no projects.
 */
public final class Credentials {

	private String userId = null;

	private String[] projectNames = new String[0];

	public Credentials(String source) {
		if (!source.startsWith("<")) {
			this.userId = source;
			return;
		}
		Parser parser = new Parser(source);
		// A query without matches gives a ticket without values.
		Vector users = parser.parse("<credentials><user>").getValues();
		if (users != null) {
			this.userId = (String) users.elementAt(0);
		}
		Vector projects = parser.parse("<credentials><project>").getValues();
		if (projects != null) {
			this.projectNames = (String[]) projects.toArray(new String[projects.size()]);
		}
	}

	/**
	 * @return the user id, or null when the document names none
	 */
	public final String getUserId() {
		return this.userId;
	}

	public final String[] getProjectNames() {
		return this.projectNames;
	}
}
