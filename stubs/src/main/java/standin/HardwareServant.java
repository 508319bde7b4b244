// Stand-in server (not the real back end, which cannot be had): see README, "Stand-ins".
package standin;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

import org.calsaza.idl.TimestampHelper;
import org.calsaza.idl.Reading;
import org.calsaza.idl.ReadingSeqHelper;
import org.calsaza.idl.Timestamp;
import org.calsaza.idl.Hardware.SensorInfo;
import org.calsaza.idl.Hardware.SensorInfoSeqHelper;
import org.calsaza.idl.Hardware.SensorNotFoundSignalHelper;
import org.calsaza.util.CalendarDate;

/**
 * Stand-in server (not the real back end, nor a device): the HardwareManager, over the hardware
 * sensors of the data file. There is no sensor hardware: from its start on, a sampling thread
 * reads this machine's own figures every few seconds, one per sensor by its source ("load": the
 * system load average; "memory": free memory in MB), and keeps the readings in memory.
 */
final class HardwareServant extends Manager {

    static final long SAMPLE_PERIOD = 3000;

    /** One sample of a sensor: when it was taken, in milliseconds, and its value. */
    private record Sample(long time, double value) {
    }

    /** The readings of each sensor id, in the order taken. */
    private final Map<String, List<Sample>> readings = new LinkedHashMap<>();

    HardwareServant(StandIn server) {
        super(server, "Hardware Manager", "IDL:org/calsaza/idl/Hardware/HardwareManager:1.0");
        Thread sampler = new Thread(this::sampleForever, "standin-sensors");
        sampler.setDaemon(true);
        sampler.start();
    }

    private void sampleForever() {
        while (true) {
            sample();
            try {
                Thread.sleep(SAMPLE_PERIOD);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Takes one reading of each sensor whose source this machine can give. */
    private void sample() {
        OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        long now = System.currentTimeMillis();
        for (Map<String, String> sensor : server.store().rows("sensor")) {
            Double value = null;
            if ("load".equals(sensor.get("source"))) {
                value = os.getSystemLoadAverage();
            } else if ("memory".equals(sensor.get("source"))
                    && os instanceof com.sun.management.OperatingSystemMXBean) {
                value = ((com.sun.management.OperatingSystemMXBean) os).getFreeMemorySize() / 1048576.0;
            }
            if (value != null) {
                synchronized (this) {
                    readings.computeIfAbsent(sensor.get("id"), k -> new ArrayList<>()).add(new Sample(now, value));
                }
            }
        }
    }

    /** Whether a machine or a sensor of the data file belongs to this facility. */
    private boolean knownFacility(String facilityId) {
        return server.store().find("machine", "facilityId", facilityId) != null
            || server.store().find("sensor", "facility", facilityId) != null;
    }

    protected OutputStream call(String op, InputStream in, ResponseHandler reply) {
        switch (op) {
            case "getSensorsByFacility": {
                String category = in.read_string();
                String facilityId = in.read_string();
                boolean active = in.read_boolean();
                if (!knownFacility(facilityId)) {
                    return notFound(reply, "No facility " + facilityId + ".");
                }
                List<SensorInfo> found = new ArrayList<>();
                for (Map<String, String> sensor : server.store().rows("sensor")) {
                    if (facilityId.equals(sensor.get("facility")) && category.equals(sensor.get("type"))
                            && (!active || Boolean.parseBoolean(sensor.get("active")))) {
                        found.add(info(sensor));
                    }
                }
                OutputStream out = reply.createReply();
                SensorInfoSeqHelper.write(out, found.toArray(new SensorInfo[0]));
                return out;
            }
            case "getReadingsByName": {
                String sensorName = in.read_string();
                String category = in.read_string();
                String facilityId = in.read_string();
                long start = millis(TimestampHelper.read(in));
                long end = millis(TimestampHelper.read(in));
                Map<String, String> sensor = null;
                for (Map<String, String> s : server.store().rows("sensor")) {
                    if (sensorName.equals(s.get("name")) && category.equals(s.get("type"))
                            && facilityId.equals(s.get("facility"))) {
                        sensor = s;
                    }
                }
                if (sensor == null) {
                    return notFound(reply, "No sensor " + sensorName + " at " + facilityId + ".");
                }
                List<Reading> inSpan = new ArrayList<>();
                synchronized (this) {
                    for (Sample r : readings.getOrDefault(sensor.get("id"), new ArrayList<>())) {
                        if (start <= r.time() && r.time() <= end) {
                            Reading reading = new Reading();
                            reading.time = timestamp(r.time());
                            reading.value = r.value();
                            inSpan.add(reading);
                        }
                    }
                }
                OutputStream out = reply.createReply();
                ReadingSeqHelper.write(out, inSpan.toArray(new Reading[0]));
                return out;
            }
            default:
                return null;
        }
    }

    private static SensorInfo info(Map<String, String> s) {
        return new SensorInfo(false, s.get("id"), s.get("name"), s.get("lab"), s.get("type"),
            s.get("facility"), s.get("sunspotAddress"), Integer.parseInt(s.get("sensorId")), s.get("units"),
            Float.parseFloat(s.get("minimum")), Float.parseFloat(s.get("maximum")),
            Float.parseFloat(s.get("lowAlarm")), Float.parseFloat(s.get("highAlarm")),
            Boolean.parseBoolean(s.get("active")), new Timestamp(), new Timestamp());
    }

    /** The signal's body as its helper reads it: the repository id, then the reason. */
    private static OutputStream notFound(ResponseHandler reply, String reason) {
        OutputStream out = reply.createExceptionReply();
        out.write_string(SensorNotFoundSignalHelper.getId());
        out.write_string(reason);
        return out;
    }

    private static Timestamp timestamp(long millis) {
        CalendarDate c = new CalendarDate();
        c.setTimeInMillis(millis);
        return c.toTimestamp();
    }
}
