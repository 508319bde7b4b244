/*
 * Keeps one subscription as an IDL Record plus three DateValue objects for its begin, end and
 * creation dates, and copies each date's Timestamp form into the record whenever a date is built
 * or replaced. Every constructor first runs initDefaults, then overwrites only the values actually
 * supplied, so string fields never end up null. getAttribute and setAttribute give string-keyed
 * access to all twenty values by case-insensitive name, and toRecord builds a fresh Record from
 * the current state. Equality, hashing and ordering all depend on the id alone.
 */
package org.calsaza.corba;

import org.calsaza.idl.Record;
import org.calsaza.idl.Timestamp;
import org.calsaza.util.CalendarDate;

public final class Subscription implements Comparable, Adapter {
 //-----------------------------------------------------------------------------------
 private Record data = new Record();
 /**
  * These three DateValues are the source for date text in getAttribute and toString, and toRecord
  * converts them again rather than reading the Timestamps stored in data.
  */
 private DateValue beginDate;
 private DateValue endDate;
 private DateValue creationDate;
 
 static {
  
     // Names pair with the types array below by position, twenty entries each; for example
     // "amount" is tenth in both arrays and maps to "double", and "bdate" maps to Timestamp.
     final String[] attributeNames 
      ={"id"
       ,"agent"
       ,"project"
       ,"account"
       ,"member"
       ,"utility"
       ,"area"
       ,"lab"
       ,"process"
       ,"amount"
       ,"target"
       ,"approver"
       ,"revoker"
       ,"active"
       ,"bdate"
       ,"edate"
       ,"creationDate"
       ,"creator"
       ,"reference"
       ,"stale"
     };
     
     final String[] types =
      {"String"
       ,"String"
       ,"String"
       ,"String"
       ,"String"
       ,"String"
       ,"String"
       ,"String"
       ,"String"
       ,"double"
       ,"String"
       ,"String"
       ,"String"
       ,"boolean"
       ,"org.calsaza.idl.Timestamp"
       ,"org.calsaza.idl.Timestamp"
       ,"org.calsaza.idl.Timestamp"
       ,"String"
       ,"String"
       ,"boolean"
      };
 }
 //-----------------------------------------------------------------------------------
 public Subscription()
 {
   // With no arguments, all strings keep their defaults, the id reads "not assigned", and each
   // date is whatever a no-argument DateValue produces.
   initDefaults();

   this.beginDate = new DateValue();
   this.endDate = new DateValue();
   this.creationDate = new DateValue();
   
   // The cast is needed because toRecord is declared to return Object, while the record field is a
   // Timestamp.
   data.beginDate = (Timestamp)this.beginDate.toRecord();
   data.endDate = (Timestamp)this.endDate.toRecord();
   data.creationDate = (Timestamp)this.creationDate.toRecord();   
 }
 //-----------------------------------------------------------------------------------
 public Subscription(Record in)
 {
   // Defaults go first so that any null string in the incoming record leaves "" (or "not assigned"
   // for id) instead of null.
   initDefaults();

   
   // initDefaults set this flag to false; here it is overwritten with the incoming value, so a
   // null-marked record stays null-marked.
   data.nullRecord = in.nullRecord;
   
   if (in.id!=null){data.id = in.id;}
   if (in.agent!=null){data.agent = in.agent;}
   if (in.project!=null){data.project = in.project;}
   if (in.account!=null){data.account = in.account;}
   if (in.member!=null){data.member = in.member;}
   if (in.utility!=null){data.utility = in.utility;}
   if (in.area!=null){data.area = in.area;}
   if (in.lab!=null){data.lab = in.lab;}
   if (in.process!=null){data.process = in.process;}
   // amount, active and stale are primitives, so they are copied without a null check.
   data.amount = in.amount;
   if (in.target!=null){data.target = in.target;}
   if (in.approver!=null){data.approver = in.approver;}
   if (in.revoker!=null){data.revoker = in.revoker;}
   if (in.creator!=null){data.creator = in.creator;}
   if (in.reference!=null){data.reference = in.reference;}
   data.active = in.active;
   data.stale = in.stale;
      
   // The dates are rebuilt as DateValues and then turned back into Timestamps, so data holds
   // converted copies rather than the incoming objects.
   this.beginDate = new DateValue(in.beginDate);
   this.endDate = new DateValue(in.endDate);
   this.creationDate = new DateValue(in.creationDate);
   
   data.beginDate = (Timestamp)this.beginDate.toRecord();
   data.endDate = (Timestamp)this.endDate.toRecord();
   data.creationDate = (Timestamp)this.creationDate.toRecord();

   
 }
 
 //-----------------------------------------------------------------------------------
 public Subscription(String id
                    ,String agent
                    ,String project
                    ,String account
                    ,String member
                    ,String utility
                    ,String area
                    ,String lab
                    ,String process
                    ,double amount
                    ,String target
                    ,String approver
                    ,String revoker
                    ,boolean active
                    ,CalendarDate bdate
                    ,CalendarDate edate
                    ,CalendarDate creationDate
                    ,String creator
                    ,String reference
                    ,boolean stale
                    )
 {
   // Unlike the Record constructor, this one leaves nullRecord false as initDefaults set it, so
   // toString always prints the fields.
   initDefaults();
   
   if (id!=null){data.id = id;}
   if (agent!=null){data.agent = agent;}
   if (project!=null){data.project = project;}
   if (account!=null){data.account = account;}
   if (member!=null){data.member = member;}
   if (utility!=null){data.utility = utility;}
   if (area!=null){data.area = area;}
   if (lab!=null){data.lab = lab;}
   if (process!=null){data.process = process;}
   data.amount = amount;
   if (target!=null){data.target = target;}
   if (approver!=null){data.approver = approver;}
   if (revoker!=null){data.revoker = revoker;}
   if (creator!=null){data.creator = creator;}
   if (reference!=null){data.reference = reference;}
      
   //New subs are always active and never stale.
      
   data.active = true;
   // The active and stale parameters are never read. Whatever values are passed, the result is
   // active=true and stale=false.
   data.stale = false;
      
   // Dates arrive as CalendarDate here, so this uses a different DateValue constructor from the
   // Timestamp one used by the Record constructor.
   this.beginDate = new DateValue(bdate);
   this.endDate = new DateValue(edate);
   this.creationDate = new DateValue(creationDate);
   
   data.beginDate = (Timestamp)this.beginDate.toRecord();
   data.endDate = (Timestamp)this.endDate.toRecord();
   data.creationDate = (Timestamp)this.creationDate.toRecord();

   
 }
 //-----------------------------------------------------------------------------------
 private void initDefaults()
 {
   data.nullRecord = false;
   // Because no constructor or setter ever stores a null id, equals, hashCode and compareTo can
   // call methods on data.id safely. Any two subscriptions whose id was never assigned compare
   // equal.
   data.id = new String("not assigned");
   data.agent = "";
   data.project = "";
   data.account = "";
   data.member = "";
   data.utility = "";
   data.area = "";
   data.lab = "";
   data.process = "";
   data.amount = 0.0;
   data.target = "";
   data.approver = "";
   data.revoker = "";
   data.creator = "";
   data.reference = "";   
   data.active = false;
   data.stale = false;
 }
 //-----------------------------------------------------------------------------------
 @Override
 public final String getAttribute(String name)
 {
   // Tests names one at a time, ignoring case, so "ID" and "Id" both return the id. A null name
   // throws NullPointerException at this first test. Numbers and booleans come back as text, so
   // amount 12.5 gives "12.5" and active gives "true" or "false".
   if (name.equalsIgnoreCase("id")){return data.id;}
   if (name.equalsIgnoreCase("agent")){return data.agent;}
   if (name.equalsIgnoreCase("project")){return data.project;}
   if (name.equalsIgnoreCase("account")){return data.account;}
   if (name.equalsIgnoreCase("member")){return data.member;}
   if (name.equalsIgnoreCase("utility")){return data.utility;}
   if (name.equalsIgnoreCase("area")){return data.area;}
   if (name.equalsIgnoreCase("lab")){return data.lab;}
   if (name.equalsIgnoreCase("process")){return data.process;}
   if (name.equalsIgnoreCase("amount")){return Double.toString(data.amount);}
   if (name.equalsIgnoreCase("target")){return data.target;}
   if (name.equalsIgnoreCase("approver")){return data.approver;}
   if (name.equalsIgnoreCase("revoker")){return data.revoker;}
   if (name.equalsIgnoreCase("creator")){return data.creator;}
   if (name.equalsIgnoreCase("reference")){return data.reference;}
   if (name.equalsIgnoreCase("active")){return new Boolean(data.active).toString();}
   if (name.equalsIgnoreCase("stale")){return new Boolean(data.stale).toString();}
   if (name.equalsIgnoreCase("bdate")){return this.beginDate.toString();}
   if (name.equalsIgnoreCase("edate")){return this.endDate.toString();}
   if (name.equalsIgnoreCase("creationDate")){return this.creationDate.toString();}
   
   // An unknown name returns "" instead of throwing, which differs from setAttribute.
   return "";
 }
 //-----------------------------------------------------------------------------------
 @Override
 public final void setAttribute(String name, String value) 
 {
  // Wrapping the body lets the checked Exceptions thrown below escape through sneakyThrow, even
  // though the method declares no throws clause.
  try
  {
   // A null value is rejected before any state changes, which keeps the no-null-strings rule that
   // initDefaults sets up.
   if (value==null){throw new Exception("Illegal attempt to set attribute to null.");}
   // The flag is cleared before the name is matched, so a call with an unknown name still clears
   // it before throwing.
   data.nullRecord = false;
   if (name.equalsIgnoreCase("id")){data.id = value; return;}
   if (name.equalsIgnoreCase("agent")){data.agent = value; return;}
   if (name.equalsIgnoreCase("project")){data.project = value; return;}
   if (name.equalsIgnoreCase("account")){data.account = value; return;}
   if (name.equalsIgnoreCase("member")){data.member = value; return;}
   if (name.equalsIgnoreCase("utility")){data.utility = value; return;}
   if (name.equalsIgnoreCase("area")){data.area = value; return;}
   if (name.equalsIgnoreCase("lab")){data.lab = value; return;}
   if (name.equalsIgnoreCase("process")){data.process = value; return;}
   // A value like "abc" makes parseDouble throw NumberFormatException, which is rethrown
   // unchanged; the previous amount stays in place.
   if (name.equalsIgnoreCase("amount")){data.amount = Double.parseDouble(value); return;}
   if (name.equalsIgnoreCase("target")){data.target = value; return;}
   if (name.equalsIgnoreCase("approver")){data.approver = value; return;}
   if (name.equalsIgnoreCase("revoker")){data.revoker = value; return;}
   if (name.equalsIgnoreCase("creator")){data.creator = value; return;}
   if (name.equalsIgnoreCase("reference")){data.reference = value; return;}
   // Boolean.valueOf gives true only for "true" in any letter case. Any other text, such as "yes"
   // or "1", sets false without an error.
   if (name.equalsIgnoreCase("active")){data.active = (Boolean.valueOf(value)).booleanValue(); return;}
   if (name.equalsIgnoreCase("stale")){data.stale = (Boolean.valueOf(value)).booleanValue(); return;}
   if (name.equalsIgnoreCase("bdate"))
   {
     // The new DateValue replaces the old one, and the record's Timestamp is refreshed from it so
     // the two copies agree.
     this.beginDate = new DateValue(value); 
     data.beginDate = (Timestamp)beginDate.toRecord();
     return;
   }
   if (name.equalsIgnoreCase("edate")){this.endDate = new DateValue(value); 
                                       data.endDate = (Timestamp)this.endDate.toRecord();
                                       return;
                                      }
   if (name.equalsIgnoreCase("creationDate")){this.creationDate = new DateValue(value); 
                                       data.creationDate = (Timestamp)this.creationDate.toRecord();
                                       return;
                                      }
      

  
   // Reached only when no name matched. This checked Exception reaches the caller unchanged
   // through sneakyThrow.
   throw new Exception("Illegal attribute name.");
   
  }catch(Throwable t){throw sneakyThrow(t);}
 }
 //-----------------------------------------------------------------------------------
 @Override
 public final Object toRecord(){return new Record(data.nullRecord,
                                                  data.id,
                                                  data.agent,
                                                  data.project,
                                                  data.account,
                                                  data.member,
                                                  data.utility,
                                                  data.area,
                                                  data.lab,
                                                  data.process,
                                                  data.amount,
                                                  data.target,
                                                  data.approver,
                                                  data.revoker,
                                                  data.active,
                                                  (Timestamp)this.beginDate.toRecord(),
                                                  (Timestamp)this.endDate.toRecord(),
                                                  (Timestamp)this.creationDate.toRecord(),
                                                  data.creator,
                                                  data.reference,
                                                  data.stale
                                                  );                                                    		
 }
 //-----------------------------------------------------------------------------------
 @Override
 public final String toString()
 {
   // A null-marked subscription prints only this line. Otherwise the fields are listed in the same
   // order as the attributeNames array.
   if(data.nullRecord==true){return "This Subscription is NULL.";}
      StringBuffer sb = new StringBuffer();	
      sb.append("id: "+data.id+"\n");
      sb.append("agent: "+data.agent+"\n");
      sb.append("project: "+data.project+"\n");
      sb.append("account: "+data.account+"\n");
      sb.append("member: "+data.member+"\n");
      sb.append("utility: "+data.utility+"\n");
      sb.append("area: "+data.area+"\n");
      sb.append("lab: "+data.lab+"\n");
      sb.append("process: "+data.process+"\n");
      sb.append("amount: "+Double.toString(data.amount)+"\n");
      sb.append("target: "+data.target+"\n");
      sb.append("approver: "+data.approver+"\n");
      sb.append("revoker: "+data.revoker+"\n");
      sb.append("active: "+new Boolean(data.active).toString()+"\n");
      sb.append("bdate: "+this.beginDate.toString()+"\n");
      sb.append("edate: "+this.endDate.toString()+"\n");
      sb.append("creationDate: "+this.creationDate.toString()+"\n");
      sb.append("creator: "+data.creator+"\n");
      sb.append("reference: "+data.reference+"\n");
      sb.append("stale: "+new Boolean(data.stale).toString()+"\n");
      return sb.toString();   
 }
 //-----------------------------------------------------------------------------------
 public final String getArea() {return data.area;}
 //-----------------------------------------------------------------------------------
 public final String getLab() {return data.lab;}
 //-----------------------------------------------------------------------------------
 public final double getAmount() {return data.amount;}
 //-----------------------------------------------------------------------------------
 
 @Override
 public final boolean equals(Object thatGuy)
 { 
   // instanceof is false for null, so equals(null) returns false without reaching the cast.
   if ((thatGuy instanceof Subscription) == false) return false;
   Subscription sub = (Subscription)thatGuy;  
   // Only the id is compared, so two subscriptions with the same id are equal even if every other
   // field differs; this matches hashCode.
   return sub.data.id.equals(this.data.id);
 }
 //-----------------------------------------------------------------------------------
 @Override
 public final int hashCode() {return data.id.hashCode();}
 //-----------------------------------------------------------------------------------
 @Override
 public final int compareTo(Object other)
 {
   // Any object that is not a Subscription, including null, ranks before this one instead of
   // causing an exception.
   if ((other instanceof Subscription) == false) return -1;
   // Ids are compared as Strings, character by character, so "A10" sorts before "A9".
   return data.id.compareTo(((Subscription)other).data.id);   
 }
 //-----------------------------------------------------------------------------------
 //rethrows any throwable unchanged, checked or not
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
 {
   // Generics are erased at runtime, so this cast does no check and the throwable leaves
   // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(t)", but
   // the method never actually returns.
   throw (T)thrown;
 }
 //-----------------------------------------------------------------------------------
//end of class Subscription

//----------------------------------------------------------------------------------
}
