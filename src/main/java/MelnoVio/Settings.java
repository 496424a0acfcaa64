/*
 * Saves string settings in the record store and returns an empty string when nothing is saved or
 * the read fails.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;

// Each key is kept as the one record of a record store of its own name.
public final class Settings {

   static String get(String key) {
      try {
         RecordStore store = RecordStore.openRecordStore(key, true);
         // Record ids start at 1, so record 1 is the first record, the one put writes.
         String value = store.getNumRecords() > 0 ? new String(store.getRecord(1)) : "";
         store.closeRecordStore();
         return value;
      } catch (Exception e) {
         return "";
      }
   }

   static void put(String key, String value) {
      try {
         RecordStore store = RecordStore.openRecordStore(key, true);
         byte[] data = value.getBytes();
         // Overwriting record 1 when it exists means repeated puts keep a single record.
         if (store.getNumRecords() > 0) {
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
         store.closeRecordStore();
      } catch (Exception e) {
         System.out.println("Settings Save Error" + e);
      }
   }
}
