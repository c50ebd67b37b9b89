/*
 * Keeps a list of timer setups as one JSON file in the app's files directory and reads it back.
 * loadSlots fills the shared slots list from the file through Gson. If the file is missing, cannot
 * be read or parsed, or its first and last slots both have a zero total time, ten fresh setups
 * replace the list and are written back through saveSlots. saveSlots turns any list into JSON and
 * overwrites the file, returning whether the write worked. Both methods create the directory first
 * when it is absent.
 */
package com.ixnovo.machy1979ii.ixnovo.saveload;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import encoding.Encodings;
import app.boxing.saveload.TimerSetup;
import timer.CountdownTime;

public final class PraceSeSouboremSaveLoad {

    /**
     * List returned by loadSlots; createDefaultSlots replaces it rather than clearing it, and
     * validateSlots reads it.
     */
    private ArrayList slots;
    private Gson gson;

    public PraceSeSouboremSaveLoad() {
        slots = new ArrayList();
        gson = new Gson();
    }

    private final String toJson(ArrayList values) {
        String str = gson.toJson(values);

        return str;
    }

    private final void createDefaultSlots(Context context) {

        TimerSetup obj = new TimerSetup();

        slots = new ArrayList();

        // Runs for i = 1 to 10, giving ten entries named "slot 1" to "slot 10". A new TimerSetup
        // is made after each add, so every entry is its own object and not one instance repeated.
        for (int i = 1; i < 11; i ++) {

            obj.setName("slot " + i);
            slots.add(obj);
            obj = new TimerSetup();

        }

        // The defaults are written at once, so the next load finds a file instead of building
        // defaults again.
        saveSlots(slots, context);

    }

    // If both the first and the last slot hold only zeros, the stored data is replaced by default slots
    private final void validateSlots(Context context) {

        CountdownTime firstValues = ((TimerSetup) slots.get(0)).getTotalTime();
        if (firstValues != null && firstValues.getHours() == 0) {
            firstValues = ((TimerSetup) slots.get(0)).getTotalTime();
            if (firstValues != null && firstValues.getMinutes() == 0) {
                firstValues = ((TimerSetup) slots.get(0)).getTotalTime();
                if (firstValues != null && firstValues.getSeconds() == 0) {
                    // Index 9 is the tenth slot. With fewer than ten slots this line throws, and
                    // loadSlots's catch then builds defaults. It is reached only when the first
                    // slot is all zero. A null total time anywhere stops the check and keeps the
                    // data.
                    CountdownTime lastValues = ((TimerSetup) slots.get(9)).getTotalTime();
                    if (lastValues != null && lastValues.getHours() == 0) {
                        lastValues = ((TimerSetup) slots.get(9)).getTotalTime();
                        if (lastValues != null && lastValues.getMinutes() == 0) {
                            lastValues = ((TimerSetup) slots.get(9)).getTotalTime();
                            if (lastValues != null && lastValues.getSeconds() == 0) {

                                createDefaultSlots(context);

                            }
                        }
                    }
                }
            }
        }
    }

    public final ArrayList loadSlots(Context context) throws IOException {

        File file = new File(context.getFilesDir() + "/TabataTimer", "dataSaveLoad.txt");

        File vytvorAdresar = new File(context.getFilesDir() + "/TabataTimer");
        if (!vytvorAdresar.exists()) {
            vytvorAdresar.mkdirs();
        }

        if (!file.exists()) {

            createDefaultSlots(context);

        } else {

            byte[] inputBuffer = new byte[(int)file.length()];
            FileInputStream inputStream = new FileInputStream(file);

            try {

                inputStream.read(inputBuffer);

                // The anonymous subclass keeps the generic element type, so Gson builds TimerSetup
                // objects rather than plain maps.
                Type listType = new TypeToken<ArrayList<TimerSetup>>(){}.getType();
                // Gson returns null for an empty file. The slots.get(0) call in validateSlots then
                // throws, and that also ends in defaults.
                Object parsed = gson.fromJson(new String(inputBuffer, Encodings.CHARSET), listType);

                slots = (ArrayList)parsed;

                validateSlots(context);

                inputStream.close();

            } catch (Exception error) {

                error.printStackTrace();
                // Every failure lands here, including parse errors and the null or index errors
                // from validateSlots. The defaults then overwrite the file on disk.
                createDefaultSlots(context);

            } finally {

                inputStream.close();

            }

        }

        String test = "5117";
        Log.d("saveBoxing:", test);

        return slots;

    }

    /**
     * Returns false when the file could not be written, so the caller reports no save.
     */
    public final boolean saveSlots(ArrayList data, Context context) {

        Log.d("saveBoxing:", "writeToFileInternal1");

        File file = new File(context.getFilesDir() + "/TabataTimer", "dataSaveLoad.txt");

        File vytvorAdresar = new File(context.getFilesDir() + "/TabataTimer");
        if (!vytvorAdresar.exists()) {
            vytvorAdresar.mkdirs();
        }

        FileOutputStream outputStream;
        try {

            // Opened without append, so the file is truncated and holds only the newest JSON.
            outputStream = new FileOutputStream(file);
            try {

                Log.i("Trasovani", " ukládání do souboru");

                byte[] bytes = toJson(data).getBytes(Encodings.CHARSET);

                outputStream.write(bytes);

                Log.i("Trasovani", " asi úspěšně uloženo do souboru");

            } finally {

                // Closing in finally releases the stream even if the write throws. An IOException
                // from the write or the close reaches the catch below, which returns false.
                outputStream.close();

            }

        } catch (IOException e) {

            Log.e("Exception", "File write failed: " + e);

            Log.i("Trasovani", " chyba při ukládání do souboru");

            return false;

        }

        Log.d("saveBoxing:", "writeToFileInternal2");

        return true;

    }

}
