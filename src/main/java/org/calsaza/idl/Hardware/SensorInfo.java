/*
 * Plain sensor record: identifying strings, an int sensorId, four float limits, an active flag and
 * begin and end Timestamps. All fields are public with non-null defaults; the full constructor
 * stores its arguments unchanged, including nulls and shared Timestamp references.
 */
package org.calsaza.idl.Hardware;

/**
 * A sensor as it crosses the wire. Wire order is the field order (SensorInfoHelper).
 */
public final class SensorInfo implements org.omg.CORBA.portable.IDLEntity
{
  public boolean isNull = false;
  public String id = "";
  public String name = "";
  public String lab = "";
  public String type = "";
  public String facility = "";
  public String sunspotAddress = "";
  public int sensorId = 0;
  public String units = "";
  /**
   * The four limits default to 0, and no ordering among them is enforced here.
   */
  public float minimum = 0;
  public float maximum = 0;
  public float lowAlarm = 0;
  public float highAlarm = 0;
  public boolean active = false;
  /**
   * Each default instance builds its own bdate and edate, so defaults never share a Timestamp.
   */
  public org.calsaza.idl.Timestamp bdate = new org.calsaza.idl.Timestamp ();
  public org.calsaza.idl.Timestamp edate = new org.calsaza.idl.Timestamp ();

  public SensorInfo ()
  {
  }

  public SensorInfo (boolean isNull, String id, String name, String lab, String type, String facility,
    String sunspotAddress, int sensorId, String units, float minimum, float maximum, float lowAlarm,
    float highAlarm, boolean active, org.calsaza.idl.Timestamp bdate, org.calsaza.idl.Timestamp edate)
  {
    this.isNull = isNull;
    this.id = id;
    this.name = name;
    this.lab = lab;
    this.type = type;
    this.facility = facility;
    this.sunspotAddress = sunspotAddress;
    this.sensorId = sensorId;
    this.units = units;
    this.minimum = minimum;
    this.maximum = maximum;
    this.lowAlarm = lowAlarm;
    this.highAlarm = highAlarm;
    this.active = active;
    this.bdate = bdate;
    this.edate = edate;
  }
} // SensorInfo
