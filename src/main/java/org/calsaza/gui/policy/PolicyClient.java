package org.calsaza.gui.policy;

import com.sun.xacml.AbstractPolicy;
import com.sun.xacml.BasicEvaluationCtx;
import com.sun.xacml.EvaluationCtx;
import com.sun.xacml.MatchResult;
import com.sun.xacml.ParsingException;
import com.sun.xacml.PolicySet;
import com.sun.xacml.Rule;
import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.IntegerAttribute;
import com.sun.xacml.attr.StringAttribute;
import com.sun.xacml.ctx.Attribute;
import com.sun.xacml.ctx.RequestCtx;
import com.sun.xacml.ctx.Subject;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.omg.CORBA.ORB;
import org.calsaza.client.AbstractClient;
import org.calsaza.idl.Admin.AdminManager;
import org.calsaza.idl.Admin.Client;
import org.calsaza.idl.Auth.AuthManager;
import org.calsaza.idl.Resource.EventManager;
import org.calsaza.idl.Resource.ResourceManager;
import org.calsaza.xacml.functions.FunctionRegistrar;
import org.w3c.dom.Document;

public final class PolicyClient extends AbstractClient {
	
	/**
	 * Static, so every PolicyClient shares these values and the newest instance overwrites them;
	 * loadPolicy reads them.
	 */
	private static String policyUri1 = null;
	private static String policyUri2 = null;
	
	private AbstractPolicy firstPolicy;
	private AbstractPolicy secondPolicy;

	private TreeNode root;

	/**
	 * Null when the matching URI was null.
	 */
	PolicyTreeNode policyTree1;
	PolicyTreeNode policyTree2;

	/**
	 * Sets up the root of the policy tree and loads the two policies.
	 */
	public PolicyClient(Client svcProviderClient,
						ORB orb,
			            AdminManager adminContext,
			            AuthManager authContext,
			            ResourceManager resourceContext,
			            EventManager eventContext,
			            String coralHost,
			            String coralPort,
			            String firstPolicyUri,
			            String secondPolicyUri) {

		super(svcProviderClient, orb, adminContext,
				authContext, resourceContext, eventContext,
				coralHost, coralPort);

		policyUri1 = firstPolicyUri;
		policyUri2 = secondPolicyUri;
		
		/*
		 * Root node of the policy tree. Its two children are the
		 * PolicyTreeNodes of the two loaded policies.
		 */
		root = new TreeNode() {

			// Always two slots: slot 0 holds the first policy and slot 1 the second. A slot is
			// null when its URI was null.
			public final int getChildCount() {
				return 2;
			}

			public final boolean getAllowsChildren() {
				return true;
			}

			public final boolean isLeaf() {
				return false;
			}

			public final Enumeration children() {
				Enumeration e = new Enumeration() {

					// The cursor starts at -1 and nextElement increments before reading, so
					// hasMoreElements is true at -1 and 0, giving exactly two elements.
					private int index = -1;

					@Override
					public final boolean hasMoreElements() {
						if (index <= 0)
							return true;
						return false;
					}

					@Override
					public final Object nextElement() {
						index++;
						if (index == 0)
							return policyTree1;
						else if (index == 1)
							return policyTree2;
						return null;
					}

				};
				return e;
			}

			public final TreeNode getParent() {
				return null;
			}

			public final TreeNode getChildAt(int index) {
				if (index == 0)
					return policyTree1;
				else if (index == 1)
					return policyTree2;
				return null;
			}

			public final int getIndex(final TreeNode child) {
				// The comparison is by identity, because PolicyTreeNode inherits equals from
				// Object.
				if (child.equals(policyTree1))
					return 0;
				else if (child.equals(policyTree2))
					return 1;
				return -1;
			}
		};

		// Add the function Getters et al for processing of Dates and Times
		FunctionRegistrar.register();

		// create new nodes for the two initial policies
		if (policyUri1 != null) {
			// Registration must come first: policies that use the custom functions are parsed
			// against the default function factory. A failed load returns null, and the node
			// becomes "No policy".
			firstPolicy = loadPolicy(1);
			policyTree1 =
				new PolicyTreeNode(firstPolicy, root);
		   }

	    if (policyUri2 != null) {
			secondPolicy = loadPolicy(2);
			policyTree2 =
				new PolicyTreeNode(secondPolicy, root);
		}
	}

	@Override
	public final String getManagerName() {
		return "Policy Manager";
	}


	/**
	 * This method provides an interface to the PolicyTree
	 *
	 */
	public final TreeNode getTreeRoot() {
		return root;
	}

	/**
	 * This method evaluates the first policy tree against a XACML context.
	 * This XACML context is populated with the attributes corresponding to
	 * the provided function parameters; all other attributes get placeholder
	 * values.
	 *
	 * @param lab The name of the lab to be tested.
	 *
	 * @param resourceID The id of the resource.
	 *
	 * @param permission The action to be tested.
	 *
	 * @return The applicable rule nodes, or null on error.
	 */
	public final PolicyTreeNode[] findRules(final String lab,
	                                        final String resourceID,
	                                        final String permission) {
		URI subjectURI = null;
		URI resourceURI = null;
		URI actionURI = null;

		try {
			subjectURI = new URI("lab");
			resourceURI = new URI(
					"urn:oasis:names:tc:xacml:1.0:resource:resource-id");
			actionURI = new URI(
					"urn:oasis:names:tc:xacml:1.0:action:action-id");

			// A set for the subject attributes
			Set subjectAttrSet = new HashSet();
			// The lab value is sent under the same id "lab" both as a subject attribute and as a
			// resource attribute.
			Attribute subjectLabAttr = new Attribute(subjectURI, null, null,
					new StringAttribute(lab));

			// The placeholder values simply repeat their attribute names.
			Attribute subjectUserAttr = new Attribute(new URI(
					"urn:oasis:names:tc:xacml:1.0:subject:subject-id"), null,
					null, new StringAttribute("user"));

			Attribute subjectAgentAttr = new Attribute(new URI("agent"), null,
					null, new StringAttribute("agent"));

			Attribute subjectGroupAttr = new Attribute(new URI("member"), null,
					null, new StringAttribute("member"));

			Attribute subjectAgentRoleAttr = new Attribute(new URI("agentRole"),
					null, null, new StringAttribute("agentRole"));
			Attribute subjectAgentResRoleAttr = new Attribute(new URI(
					"agentResourceRole"), null, null, new StringAttribute(
					"agentResourceRole"));

			// Reservation counters are set to their maximum value
			Attribute singleDayReservations = new Attribute(new URI(
					"singleDayReservations"), null, null, new IntegerAttribute(
					Long.MAX_VALUE));
			Attribute singleDayPTReservations = new Attribute(new URI(
					"singleDayPrimeTimeReservations"), null, null,
					new IntegerAttribute(Long.MAX_VALUE));
			Attribute totalReservations = new Attribute(new URI(
					"totalReservations"), null, null, new IntegerAttribute(
					Long.MAX_VALUE));
			Attribute totalPTReservations = new Attribute(new URI(
					"totalPrimeTimeReservations"), null, null, new IntegerAttribute(
					Long.MAX_VALUE));

			subjectAttrSet.add(subjectLabAttr);
			subjectAttrSet.add(subjectUserAttr);
			subjectAttrSet.add(subjectAgentAttr);
			subjectAttrSet.add(subjectGroupAttr);
			subjectAttrSet.add(subjectAgentRoleAttr);
			subjectAttrSet.add(subjectAgentResRoleAttr);
			subjectAttrSet.add(singleDayReservations);
			subjectAttrSet.add(singleDayPTReservations);
			subjectAttrSet.add(totalReservations);
			subjectAttrSet.add(totalPTReservations);

			// All subject attributes go into one Subject with the default category.
			Subject subject = new Subject(subjectAttrSet);

			Set subjects = new HashSet();
			subjects.add(subject);

			// A set for the resource attributes
			Set resourceAttrSet = new HashSet();

			Attribute resourceLabAttr = new Attribute(subjectURI, null, null,
					new StringAttribute(lab));
			Attribute resourceAttr = new Attribute(resourceURI, null, null,
					new StringAttribute(resourceID));

			resourceAttrSet.add(resourceLabAttr);
			resourceAttrSet.add(resourceAttr);

			// A set for the action attributes
			Set actionAttrSet = new HashSet();

			Attribute actionAttribute = new Attribute(actionURI, null, null,
					new StringAttribute(permission));
			// The no-argument DateTimeAttribute holds the current date and time.
			Attribute startDateAttribute = new Attribute(new URI("bdate"), null,
					null, new DateTimeAttribute());
			// Durations, hours and weekdays use Long.MAX_VALUE placeholders, like the reservation
			// counters.
			Attribute durationAttribute = new Attribute(new URI("duration"), null,
					null, new IntegerAttribute(Long.MAX_VALUE));
			Attribute ptDurationAttribute = new Attribute(new URI(
					"primeTimeDuration"), null, null, new IntegerAttribute(
					Long.MAX_VALUE));
			Attribute bdateHourOfDay = new Attribute(new URI("bdateHourOfDay"),
					null, null, new IntegerAttribute(Long.MAX_VALUE));
			Attribute edateHourOfDay = new Attribute(new URI("edateHourOfDay"),
					null, null, new IntegerAttribute(Long.MAX_VALUE));
			Attribute bDateDayOfWeek = new Attribute(new URI("bdateDayOfWeek"),
					null, null, new IntegerAttribute(Long.MAX_VALUE));
			Attribute edateDayOfWeek = new Attribute(new URI("edateDayOfWeek"),
					null, null, new IntegerAttribute(Long.MAX_VALUE));

			actionAttrSet.add(actionAttribute);
			actionAttrSet.add(startDateAttribute);
			actionAttrSet.add(durationAttribute);
			actionAttrSet.add(ptDurationAttribute);
			actionAttrSet.add(bdateHourOfDay);
			actionAttrSet.add(edateHourOfDay);
			actionAttrSet.add(bDateDayOfWeek);
			actionAttrSet.add(edateDayOfWeek);

			// No environment attributes
			Set environmentAttrSet = new HashSet();

			try {
				// Process the request using XACML Features
				RequestCtx requestCtx = new RequestCtx(subjects, resourceAttrSet,
						actionAttrSet, environmentAttrSet);

				// Create the evaluation context & return the desired policy tree
				EvaluationCtx ctx = new BasicEvaluationCtx(requestCtx);

				// Only the first policy tree is evaluated.
				return evaluateRules(ctx, 1);
			}  catch (ParsingException e) {
				// Null signals an error; an empty array means that no rule applied.
				System.out.println("Parsing Exception");
				return null;
			}
		} catch (URISyntaxException urise) {
			System.out.println("URI Format Error");
			return null;
		}
	}

	/*
	 * Evaluates the first policy tree against the given context. The top
	 * level policy must match; below it, policies are matched level by level,
	 * and within each matching innermost policy the first matching rule is
	 * collected.
	 */
	@SuppressWarnings("unchecked")
	private PolicyTreeNode[] evaluateRules(EvaluationCtx ctx, int type) {
		MatchResult result;
		MatchResult secondResult;
		MatchResult thirdResult;
		MatchResult fourthResult;

		PolicyTreeNode nextNode = null;
		PolicyTreeNode secondNode = null;
		PolicyTreeNode thirdNode = null;
		PolicyTreeNode fourthNode = null;

		// Without a first policy there is nothing to match against.
		if (firstPolicy == null)
			return new PolicyTreeNode[0];

		// Test if any of the top level policies apply
		result = firstPolicy.match(ctx);

		// The top level must be an exact MATCH. The levels below accept anything except NO_MATCH,
		// so INDETERMINATE counts as applying.
		if (result.getResult() == MatchResult.MATCH) {
			// One of them applies, iterate through them as necessary
			Vector applicableRules = new Vector();
			Enumeration children;
			Enumeration secondchildren;
			Enumeration thirdchildren;
			Enumeration fourthchildren;

			// policyTree1 is non-null here because it is built whenever firstPolicy is loaded.
			children = policyTree1.children();
			while (children.hasMoreElements()) {
				nextNode = (PolicyTreeNode) children.nextElement();

				// Rules are expected exactly four levels below the top policy; elements at the
				// three levels in between are cast to AbstractPolicy.
				AbstractPolicy secondPol = (AbstractPolicy) nextNode.getPolicyElement();
				// Skip nodes without a policy element
				if (secondPol == null)
					continue;
				// Test if this level policy applies
				secondResult = secondPol.match(ctx);

				if (secondResult.getResult() != MatchResult.NO_MATCH) {
					secondchildren = nextNode.children();
					while (secondchildren.hasMoreElements()) {
						secondNode = (PolicyTreeNode) secondchildren.nextElement();

						AbstractPolicy thirdPol =
							(AbstractPolicy) secondNode.getPolicyElement();

						// Skip nodes without a policy element
						if (thirdPol == null)
							continue;
						// Test if this level policy applies
						thirdResult = thirdPol.match(ctx);

						if (thirdResult.getResult() != MatchResult.NO_MATCH) {
							thirdchildren = secondNode.children();
							while (thirdchildren.hasMoreElements()) {
								thirdNode = (PolicyTreeNode) thirdchildren.nextElement();

								AbstractPolicy fourthPol =
									(AbstractPolicy) thirdNode.getPolicyElement();

								// Skip nodes without a policy element
								if (fourthPol == null)
									continue;
								// Test if this level policy applies
								fourthResult = fourthPol.match(ctx);

								if (fourthResult.getResult() != MatchResult.NO_MATCH) {
									// Find the first rule that applies
									fourthchildren = thirdNode.children();
									while (fourthchildren.hasMoreElements()) {
										fourthNode =
											(PolicyTreeNode) fourthchildren.nextElement();

										Rule rule = (Rule) fourthNode.getPolicyElement();

										// Skip nodes without a policy element
										if (rule == null)
											continue;

										// Test if this rule applies
										MatchResult finalResult =
											rule.match(ctx);

										if (finalResult.getResult() != MatchResult.NO_MATCH) {
											applicableRules.addElement(fourthNode);
											// Only the first matching rule of each innermost
											// policy is collected.
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			// Copy the submitted rules into a rules array
			PolicyTreeNode[] rules = new PolicyTreeNode[applicableRules.size()];

			// The array keeps the depth-first traversal order.
			for (int idx = 0; idx < rules.length; idx++)
			   rules[idx] = (PolicyTreeNode) applicableRules.elementAt(idx);
			return rules;
		}
		// No rule applies
		return new PolicyTreeNode[0];
	}

	/*
	 * Helper method to manually load policies into the policy tree. This method
	 * takes the number of the policy whose URI is used.
	 */
	private static AbstractPolicy loadPolicy(int number) {
		// Any number other than 1 or 2 yields null.
		String uri;

		// Just two policies are supported
		if (number == 1)
			uri = policyUri1;
		else if (number == 2)
			uri = policyUri2;
		else
			return null;

		// Parse the policy XML document from the URI
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			dbf.setIgnoringComments(true);
			dbf.setNamespaceAware(true);
			dbf.setValidating(false);
			// Do not resolve external entities or DTDs
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A parser that does not support a feature makes setFeature throw, which ends in the
			// catch below and a null policy.
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(uri);

			// The root element must be a PolicySet; anything else fails and yields null.
			return PolicySet.getInstance(doc.getDocumentElement());

		} catch (Exception e) {
			// Every failure, such as an unreadable URI, malformed XML or an invalid policy, is
			// logged and turned into null.
			System.err.println("Unable to load policy from (URI): " + uri);
			System.err.println(e);
			return null;
		}
	}
}
