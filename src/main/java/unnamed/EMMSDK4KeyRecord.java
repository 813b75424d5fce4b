/*
 * Holds a version number and exactly 161 short values, and converts to and from text of the form
 * version:v0/v1/.../v160. Example: "3:10/20/..." parses to version 3, values[0]=10 and
 * values[1]=20. Parsing needs at least 161 numeric, slash-separated fields within short range, or
 * it throws. toString assumes the array has at least 161 entries.
 */
package unnamed;

public class EMMSDK4KeyRecord
{
    private long version = 0L;
    private short[] values = null;

    public final short[] getValues()
    {
        return this.values;
    }
    public EMMSDK4KeyRecord(String record)
    {
        String[] parts = record.split(":");
        this.version = Long.valueOf(parts[0]).longValue();
        String valuePart = record.split(":")[1];
        this.values = new short[161];
        String[] valueStrings = valuePart.split("/");
        for (int i = 0; i < 161; i++)
            this.values[i] = Short.valueOf(valueStrings[i]).shortValue();
    }

    public EMMSDK4KeyRecord(short[] values, long version)
    {
        // The array is kept as given, not copied.
        this.values = values;
        this.version = version;
    }

    public final long getVersion()
    {
        return this.version;
    }

    @Override
    public String toString()
    {
        String result = String.valueOf(this.version) + ":";
        for (int i = 0; i < 161; i++) {
            if (i == 0)
                result = String.valueOf(result) + String.valueOf(this.values[i]);
            else
                result = String.valueOf(result) + "/" + String.valueOf(this.values[i]);

        }
        return result;
    }
}
