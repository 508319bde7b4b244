package org.calsaza.runtime.xml;

import java.util.List;

/**
 * An operator applied to its operands. XML: {@code <apply operatorId="divide">} holding, in order,
 * operands {@code <variable>id</variable>}, {@code <number>60</number>}, {@code <apply>},
 * {@code <group>} or {@code <restrictedId>}.
 */
public final class Apply {

	private IdValue operatorId;
	private ApplyTypeItem[] applyTypeItem;

	Apply(org.w3c.dom.Element e) {
		operatorId = new IdValue(Nodes.attr(e, "operatorId"));
		List<org.w3c.dom.Element> list = Nodes.children(e, null);
		applyTypeItem = new ApplyTypeItem[list.size()];
		for (int i = 0; i < applyTypeItem.length; i++) {
			applyTypeItem[i] = new ApplyTypeItem(Nodes.choice(list.get(i)));
		}
	}

	public IdValue getOperatorId() {
		return operatorId;
	}

	public int getApplyTypeItemCount() {
		return applyTypeItem.length;
	}

	public ApplyTypeItem[] getApplyTypeItem() {
		return applyTypeItem;
	}
}
