/*
 * Checks the computed-value and selection rules of the run-data windows. Each test parses the
 * PROCESS definition, and run documents built by run and wafer, with AppUtil.fromXml. It then
 * feeds them to ComputedSelectionModel, DatasetBuilder, ExportSession, SelectionCriteriaPanel or
 * WaferTableModel and compares what comes back. The model helper picks the variable to work on and
 * drops the power and gas criteria so that no run is filtered out. The worked numbers in the
 * assertions all trace back to the wafer thickness readings of RUN1 and RUN2.
 */
package org.calsaza.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.BoxAndWhiskerXYDataset;
import org.junit.Test;

import org.calsaza.runtime.client.SelectionCriteriaPanel;
import org.calsaza.runtime.client.SelectionCriterion;
import org.calsaza.runtime.client.ValidationError;
import org.calsaza.runtime.client.WaferTableModel;
import org.calsaza.runtime.client.chart.ComputedSelectionModel;
import org.calsaza.runtime.client.chart.DatasetBuilder;
import org.calsaza.runtime.client.export.ExportSession;
import org.calsaza.runtime.xml.Process;
import org.calsaza.runtime.xml.RmRunData;
import org.calsaza.util.AppUtil;
import org.calsaza.util.ComputationException;

/**
 * The rules the run-data windows rest on: computed values, the charts' datasets, selection
 * criteria and the checks of collected values.
 */
public class ComputedRulesTest {

    /**
     * Process definition shared by the tests: two run-level inputs, one wafer input set with up to
     * three thickness readings and a site value per wafer, and seven computed values. Mean,
     * Removed, Ratio and Gauge have algorithms the tests expect to evaluate. Three gives minus
     * three operands, and Median uses a group operator; both are expected to be refused. Lost sums
     * a variable that nothing in the process defines.
     */
    static final String PROCESS = "<process id='p'>"
        + "<inputInt id='power' display='true'/>"
        + "<inputChoice id='gas' display='true'><choice value='1'>CF4</choice><choice value='2'>SF6</choice></inputChoice>"
        + "<waferInputSet id='thk' waferAlias='wafer'>"
        + "<inputFloat id='thickness' description='Thickness' maxOccurs='3' display='true' statistical='true' export='true'/>"
        + "<inputFloat id='site' description='Site' display='true' statistical='true' grouped='true'/></waferInputSet>"
        + "<computedValue id='mean' description='Mean' display='true' export='true'><algorithm><group groupId='mean'>"
        + "<restrictedId id='waferMean' waferInputSetId='thk'/></group></algorithm></computedValue>"
        + "<computedValue id='removed' description='Removed' display='true' grouped='true' export='true' column='true'>"
        + "<algorithm><apply operatorId='minus'><number>120</number><restrictedId id='waferMean' waferInputSetId='thk'/>"
        + "</apply></algorithm></computedValue>"
        + "<computedValue id='ratio' description='Ratio' display='true'><algorithm><apply operatorId='divide'>"
        + "<variable>mean</variable><variable>power</variable></apply></algorithm></computedValue>"
        + "<computedValue id='gauge' description='Gauge' display='true' meter='true'><algorithm><group groupId='maximum'>"
        + "<variable>mean</variable></group></algorithm></computedValue>"
        + "<computedValue id='three' description='Three' display='true'><algorithm><apply operatorId='minus'>"
        + "<number>1</number><number>2</number><number>3</number></apply></algorithm></computedValue>"
        + "<computedValue id='median' description='Median' display='true'><algorithm><group groupId='median'>"
        + "<variable>power</variable></group></algorithm></computedValue>"
        + "<computedValue id='lost' description='Lost' display='true'><algorithm><group groupId='sum'>"
        + "<variable>nowhere</variable></group></algorithm></computedValue>"
        + "</process>";

    /**
     * Builds a run document with the given creation time, power and gas name, and two wafers W01
     * and W02 whose thickness readings are w1 and w2.
     */
    static String run(String created, int power, String gas, double[] w1, double[] w2) {
        return "<rmRunData agent='bob' created='" + created + "'>"
            + "<element key='power' fieldType='InputInt' intValue='" + power + "'/>"
            + "<element key='gas' fieldType='InputChoice' intValue='1' stringValue='" + gas + "'/>"
            + wafer("W01", w1) + wafer("W02", w2) + "</rmRunData>";
    }

    static String wafer(String id, double[] values) {
        // The group's mean attribute is the plain average of the readings, so {100, 104} gives 102
        // and {96, 98} gives 97; average() of an empty array has no value and getAsDouble throws,
        // so values must not be empty.
        StringBuilder s = new StringBuilder("<waferDataSet waferId='" + id + "'><waferDataGroup id='thk' mean='"
            + Arrays.stream(values).average().getAsDouble() + "'>");
        for (double v : values) {
            s.append("<element key='thickness' fieldType='InputFloat' stringValue='" + v + "'/>");
        }
        // The site element takes the first reading, which is another reason values needs at least
        // one entry.
        return s.append("<element key='site' fieldType='InputFloat' stringValue='" + values[0] + "'/>")
            .append("</waferDataGroup></waferDataSet>").toString();
    }

    /**
     * RUN1's wafer means of 102 and 97 give a run mean of (102 + 97) / 2 = 99.5; its power is 50.
     */
    static final String RUN1 = run("2026-11-01 10:00:00", 50, "CF4", new double[] { 100, 104 }, new double[] { 96, 98 });
    /**
     * RUN2 has one reading per wafer, so its wafer means are 90 and 94 and its run mean is 92; its
     * power is 200.
     */
    static final String RUN2 = run("2026-11-02 10:00:00", 200, "SF6", new double[] { 90 }, new double[] { 94 });

    /**
     * Selects the variable by the index of its display name in getVariableNames. For Three and
     * Median this call throws ComputationException, which badAlgorithmsAreRefusedOrSkipped relies
     * on.
     */
    static ComputedSelectionModel model(String variable) throws Exception {
        ComputedSelectionModel model = new ComputedSelectionModel(null, (Process) AppUtil.fromXml(PROCESS), null);
        model.selectVariable(Arrays.asList(model.getVariableNames()).indexOf(variable));
        // as the criteria panel does with criteria left open
        model.removeCriterion("power");
        model.removeCriterion("gas");
        return model;
    }

    /**
     * Drains a raw iterator into a list; each element is cast, so a non-String element fails with
     * ClassCastException.
     */
    static List<String> list(Iterator i) {
        List<String> l = new ArrayList<String>();
        i.forEachRemaining(o -> l.add((String) o));
        return l;
    }

    @Test
    public void computedValuesFollowTheirAlgorithmsAndKeepWaferLabels() throws Exception {
        // Mean groups the wafer means of set thk: (102 + 97) / 2 = 99.5.
        ComputedSelectionModel mean = model("Mean");
        mean.setRunData((RmRunData) AppUtil.fromXml(RUN1));
        assertEquals("99.5", mean.getValue("mean"));
        // a run-level value may share its key with wafer values
        mean.setRunData((RmRunData) AppUtil.fromXml(RUN1.replaceFirst("<waferDataSet",
            "<element key='thickness' fieldType='InputFloat' stringValue='1'/><waferDataSet")));
        // The extra run-level thickness of 1 must not enter the wafer means, so the result stays
        // 99.5.
        assertEquals("99.5", mean.getValue("mean"));

        // Removed is grouped, so it yields one value per wafer, keyed by wafer id: 120 - 102 = 18
        // for W01 and 120 - 97 = 23 for W02.
        ComputedSelectionModel removed = model("Removed");
        removed.setRunData((RmRunData) AppUtil.fromXml(RUN1));
        assertEquals(Arrays.asList("W01", "W02"), list(removed.valueFieldIterator()));
        assertEquals("18.0", removed.getValue("W01"));
        assertEquals("23.0", removed.getValue("W02"));

        // a computed value used by another is calculated on demand; a run value and a computed one mix
        ComputedSelectionModel ratio = model("Ratio");
        ratio.setRunData((RmRunData) AppUtil.fromXml(RUN1));
        // Ratio divides the computed mean by the run's power, 99.5 / 50 = 1.99; it is compared as
        // a number within 1e-9 rather than as text.
        assertEquals(99.5 / 50, Double.parseDouble(ratio.getValue("ratio")), 1e-9);
        // a run without wafer values has no mean, so no ratio either
        ratio.setRunData((RmRunData) AppUtil.fromXml("<rmRunData agent='bob' created='2026-11-03 10:00:00'>"
            + "<element key='power' fieldType='InputInt' intValue='50'/></rmRunData>"));
        assertNull(ratio.getValue("ratio"));
    }

    @Test
    public void badAlgorithmsAreRefusedOrSkipped() throws Exception {
        // Each pair holds the display name of a bad computed value and the exact message its
        // ComputationException must carry; fail is reached only if model returns normally.
        for (String[] c : new String[][] { { "Three", "Invalid number of operands for operator minus" },
                { "Median", "Invalid operator: median" } }) {
            try {
                model(c[0]);
                fail(c[0] + " accepted");
            } catch (ComputationException expected) {
                assertEquals(c[1], expected.getMessage());
            }
        }
        // an unknown variable leaves the run without that value
        ComputedSelectionModel lost = model("Lost");
        lost.setRunData((RmRunData) AppUtil.fromXml(RUN1));
        // The run still loads, and the value reads as null instead of raising an error.
        assertNull(lost.getValue("lost"));
    }

    @Test
    public void chartDatasetsFollowTheVariableFlags() throws Exception {
        // the first run has no values at all
        String[] runs = { "<rmRunData agent='bob' created='2026-11-01 12:00:00'/>", RUN1, "<notARun/>", RUN2 };
        // Of the four documents only RUN1 and RUN2 are counted, because the empty run and the
        // non-run document add no item. Item 0 is RUN1, whose readings 100, 104, 96 and 98 have
        // mean 99.5 and largest regular value 104.
        BoxAndWhiskerXYDataset box = new DatasetBuilder(model("Thickness"), "thickness", runs).buildBoxWhiskerXY();
        assertEquals(2, box.getItemCount(0));
        assertEquals(99.5, box.getMeanValue(0, 0).doubleValue(), 1e-9);
        assertEquals(104, box.getMaxRegularValue(0, 0).doubleValue(), 1e-9);

        // Site is grouped, so the category dataset has one row per wafer id and one column per
        // counted run.
        BoxAndWhiskerCategoryDataset category = new DatasetBuilder(model("Site"), "site", runs).buildBoxWhiskerCategory();
        assertEquals(Arrays.asList("W01", "W02"), category.getRowKeys());
        assertEquals(2, category.getColumnCount());

        // The pie has one slice per gas choice: RUN1's and RUN2's different gases make two.
        assertEquals(2, new DatasetBuilder(model("gas"), "gas", runs).buildPie().getItemCount());

        // the meter reduces the runs' values with the algorithm's group operator: max(99.5, 92)
        assertEquals(99.5, new DatasetBuilder(model("Gauge"), "gauge", runs).buildMeterDataset().getValue()
            .doubleValue(), 1e-9);
    }

    @Test
    public void criteriaKeepOnlyMatchingRunsAndExportRowsPerWafer() throws Exception {
        ExportSession session = new ExportSession(null, (Process) AppUtil.fromXml(PROCESS), null);
        // The expected columns are the items flagged export in PROCESS, with Created first, a
        // Wafer column before the per-wafer values, and Agent last; site is not exported.
        assertEquals(Arrays.asList("Created", "Mean", "Wafer", "Thickness", "Removed", "Agent"), session.getColumnNames());
        SelectionCriterion power = session.getCriterion("power");
        // Power elements 0 and 1 become 100 and 200. RUN1 at power 50 falls outside and adds no
        // rows, while RUN2 at 200 is kept, so the bound 200 counts as inside.
        power.getElement(0).setIntValue(100);
        power.getElement(1).setIntValue(200);
        session.removeCriterion("gas");
        session.loadRun((RmRunData) AppUtil.fromXml(RUN1));
        assertFalse(session.hasRows());
        session.loadRun((RmRunData) AppUtil.fromXml(RUN2));
        assertTrue(session.hasRows());
        // RUN2 gives one row per wafer, W01 and W02, hence two rows.
        assertEquals(2, session.getRows().size());
    }

    @Test
    public void aYesNoCriterionLeftUnchosenSelectsEveryRun() throws Exception {
        ExportSession session = new ExportSession(null, (Process) AppUtil.fromXml("<process id='p'>"
            + "<inputBoolean id='seasoned'/><inputInt id='power' export='true'/></process>"), null);
        SelectionCriteriaPanel panel = new SelectionCriteriaPanel();
        panel.setSelectionModel(session);
        // The yes/no criterion is left untouched, and applying the selection must still succeed.
        assertTrue(panel.applySelection());
        session.loadRun((RmRunData) AppUtil.fromXml("<rmRunData agent='bob' created='2026-11-01 10:00:00'>"
            + "<element key='seasoned' fieldType='InputBoolean' booleanValue='true'/>"
            + "<element key='power' fieldType='InputInt' intValue='50'/></rmRunData>"));
        // The run with seasoned true is kept, so an unchosen yes/no criterion does not narrow the
        // runs to either answer.
        assertTrue(session.hasRows());
    }

    @Test
    public void waferValuesAreCheckedPerIdAndRemovingResetsTheCurrentId() throws Exception {
        Process process = (Process) AppUtil.fromXml(PROCESS);
        // The table model works on the first wafer input set, thk, with its thickness and site
        // inputs.
        WaferTableModel model = new WaferTableModel(process.getWaferInputSet()[0]);
        model.addItem("W01");
        // With W01 added and nothing filled in, the first error is for thickness and says a value
        // is required.
        Vector errors = model.validate();
        assertEquals("thickness", ((ValidationError) errors.get(0)).fieldKey);
        assertEquals("A value is required.", ((ValidationError) errors.get(0)).message);
        // 1e2 alone leaves W01 invalid because site is still empty; once site holds 12.5 the wafer
        // passes, so the exponent form is accepted as a number.
        model.getCriterion("thickness").getElement(0).setStringValue("1e2");
        assertFalse(model.isValid("W01"));
        model.getCriterion("site").getElement(0).setStringValue("12.5");
        assertTrue(model.isValid("W01"));
        model.addItem("W02");
        // A newly added W02 starts empty and is therefore invalid.
        assertFalse(model.isValid("W02"));
        assertEquals(Arrays.asList("W01", "W02"), Arrays.asList(model.getIds()));
        model.removeItem("W02");
        assertEquals(Arrays.asList("W01"), Arrays.asList(model.getIds()));
        // After W02 is removed the current id is reset, and the thickness criterion shows null
        // rather than W01's 1e2.
        assertEquals(null, model.getCriterion("thickness").getElement(0).getStringValue());
    }
}
