/*
 * Keeps one process-wide vault of labeled byte entries in files under the app's files directory,
 * driving objects of classes resolved by name through reflection. One of the initialize variants
 * must succeed first. It creates the shared instance and opens primaryStore. The initialize and
 * initializeWithMode variants also open older stores and copy their entries forward through
 * transferEntries, saveEntry, loadBytes and writeBytes, then close and delete each fully copied
 * source file. After that, readSecret, writeEntry, removeEntry and hasValidEntry all work on
 * instance.primaryStore, while getStorageState and cleanupFiles only inspect which files exist,
 * using the static names the initializers may change.
 */
package unnamed;

import android.content.Context;

import com.lansabex.emm.sdk.core.apis.common.EMMSecurityManagerException;
import com.lansabex.emm.sdk.core.apis.sso.EMMSSO;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Objects are created only by the private constructor inside the initialize variants, and the
 * public instance methods read the static instance's primaryStore rather than fields of the object
 * they are called on.
 */
public class SecureVault {
    /**
     * Set to true before any store is opened and reset to false if opening fails, so it blocks a
     * second initializer while one has succeeded but lets a failed one be retried.
     */
    private static boolean initialized;
    /**
     * File name under getFilesDir for the main vault; it starts with the value set in the static
     * block and is replaced for the whole process by any non-null indexName given to an
     * initializer, which also changes what getStorageState and cleanupFiles check.
     */
    private static String baseName;
    /**
     * Used only as a whole file name: getStorageState reports 4 when it exists, and
     * initializeWithMode with flags 4 opens its stores from this path instead of baseName.
     */
    private static String altFileName;
    private static String tagName;
    /**
     * Shared object handed out by getInstance; it stays set after a failed initializer, but
     * getInstance then returns null because initialized is false.
     */
    private static SecureVault instance;
    private static final String emptyValue = "";
    private static final String emptyLabel = "";
    private static final String emptySuffix = "";
    private static final String emptyKey = "";
    private static final String emptyArgument = "";
    private static final String emptyToken = "";
    private static final String emptyPrefix = "";
    private Context context;
    /**
     * Target of every public read, write and delete, and the final destination of entry migration.
     */
    private Object primaryStore = null;
    /**
     * Set only by initializeWithMode, which opens it on the bare store path and migrates it into
     * sessionStore.
     */
    private Object secondaryStore = null;
    /**
     * Intermediate store: initialize copies it straight into primaryStore, and initializeWithMode
     * uses it as the middle hop between secondaryStore and primaryStore.
     */
    private Object sessionStore = null;

    static {
        // Fixes the default names once when the class loads; initializers run later and may
        // override baseName.
        try {
            baseName = EMMSSO.copyValueOf("", 64);
            altFileName = EMMSSO.copyValueOf("", 14);
            tagName = EMMSSO.copyValueOf("", 19);
            initialized = false;
            instance = null;
        } catch (EmmSdkConfigException e) {
        }
    }

    // Returns 1 for the base file, 4 for the alternate file, 2 for the suffixed file, 3 if none exists, 0 on error.
    public static long getStorageState(Context context) {
        boolean tertiaryExists;
        // Checks run in a fixed order and stop at the first file found, so when the base file and
        // the alternate file both exist the result is 1, not 4.
        try {
            File primaryFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + baseName);
            if (primaryFile.exists()) {
                return 1L;
            }
            File altFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + altFileName);
            if (altFile.exists()) {
                return 4L;
            }
            // The suffixed name is checked only when neither whole-name file is present; its
            // existence is kept so the final branch is decided after the try.
            File tertiaryFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + baseName + EMMSSO.copyValueOf("", 107));
            tertiaryExists = tertiaryFile.exists();
        } catch (EmmSdkConfigException e) {
            return 0L;
        }
        if (tertiaryExists) {
            return 2L;
        }
        return 3L;
    }

    /**
     * Needs a successful initializer first because it reads instance.primaryStore; with no
     * instance the resulting NullPointerException is wrapped like any other failure.
     */
    public EMMSDK4KeyRecord readSecret(String secretLabel) throws EMMSecurityManagerException {
        try {
            Class smartcardKeyStoreClass = Class.forName(EMMSSO.copyValueOf("", 69));
            Class secretRecordClass = Class.forName(EMMSSO.copyValueOf("", 13));
            Method hasEntryMethod = smartcardKeyStoreClass.getMethod(EMMSSO.copyValueOf("", 71), String.class);
            // A missing label returns null rather than throwing.
            Boolean hasEntry = (Boolean) hasEntryMethod.invoke(instance.primaryStore, secretLabel);
            if (hasEntry.booleanValue()) {
                Method getEntryIdMethod = smartcardKeyStoreClass.getMethod(EMMSSO.copyValueOf("", 38), String.class);
                // The return value of this call is discarded.
                getEntryIdMethod.invoke(instance.primaryStore, secretLabel);
                Constructor recordConstructor = secretRecordClass.getConstructor(instance.primaryStore.getClass(), String.class, String.class, Boolean.TYPE);
                // The trailing true is the same flag loadBytes and hasValidEntry pass when
                // reading, while writeEntry and writeBytes pass false when creating an entry.
                Object recordInstance = recordConstructor.newInstance(instance.primaryStore, secretLabel, "", true);
                Method getRecordSizeMethod = secretRecordClass.getMethod(EMMSSO.copyValueOf("", 125), new Class[0]);
                // The reported size is passed unchanged as the length to read, so the whole entry
                // is fetched in one call.
                long recordSize = ((Long) getRecordSizeMethod.invoke(recordInstance, new Object[0])).longValue();
                Method readRecordDataMethod = secretRecordClass.getMethod(EMMSSO.copyValueOf("", 125), Long.TYPE);
                long recordLength = recordSize;
                Object recordData = readRecordDataMethod.invoke(recordInstance, Long.valueOf(recordLength));
                Method closeRecordMethod = secretRecordClass.getMethod(EMMSSO.copyValueOf("", 122), new Class[0]);
                closeRecordMethod.invoke(recordInstance, new Object[0]);
                // Bytes are decoded with the platform default charset, the same charset writeEntry
                // uses in getBytes, so the String handed to EMMSDK4KeyRecord is the text
                // writeEntry stored from a record's toString.
                String secretValue = new String((byte[]) recordData);
                return new EMMSDK4KeyRecord(secretValue);
            }
            return null;
        } catch (Exception e) {
            // Reflection errors, missing classes and failures inside the invoked methods all
            // surface as one checked EMMSecurityManagerException.
            throw new EMMSecurityManagerException(e);
        }
    }

    /**
     * Returns null both before any initializer has run and after one has failed, even though a
     * failed attempt leaves instance non-null.
     */
    public static SecureVault getInstance() {
        try {
            if (!initialized) {
                return null;
            }
            return instance;
        } catch (EmmSdkConfigException e) {
            return null;
        }
    }

    private SecureVault() {
    }

    /**
     * Does nothing and returns false if any initializer has already succeeded.
     */
    public static boolean initialize(Context context, String password, String outputPath, String indexName) {
        if (initialized) {
            return false;
        }
        instance = new SecureVault();
        instance.context = context;
        // The flag is raised before the stores open; the catch below lowers it again, so a failure
        // leaves the class retryable.
        initialized = true;
        try {
            // A null indexName keeps the current baseName, which may be a name set by an earlier
            // call.
            if (indexName != null) {
                baseName = indexName;
            }
            // Both paths are baseName plus a suffix in getFilesDir; the legacy File is made up
            // front so it can be deleted after a full migration.
            String primaryFileName = context.getFilesDir().getAbsolutePath() + File.separator + baseName + EMMSSO.copyValueOf("", 4);
            String legacyFileName = context.getFilesDir().getAbsolutePath() + File.separator + baseName + EMMSSO.copyValueOf("", 61);
            File legacyFile = new File(legacyFileName);
            // primaryStore is set up in a fixed order: no-argument construction, a String setter
            // with its file name, a String setter with outputPath, two long setters with 5 and 0,
            // then two no-argument calls, all before any entry is copied into it.
            Class primaryCollectionClass = Class.forName(EMMSSO.copyValueOf("", 30));
            Constructor primaryCollectionConstructor = primaryCollectionClass.getConstructor(new Class[0]);
            instance.primaryStore = primaryCollectionConstructor.newInstance(new Object[0]);
            Method setFileNameMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 29), String.class);
            setFileNameMethod.invoke(instance.primaryStore, primaryFileName);
            Method setBufferSizeMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 75), String.class);
            setBufferSizeMethod.invoke(instance.primaryStore, outputPath);
            Method setParameterMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 91), Long.TYPE);
            setParameterMethod.invoke(instance.primaryStore, 5L);
            Method setOptionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 72), Long.TYPE);
            setOptionMethod.invoke(instance.primaryStore, 0L);
            Method createCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 65), new Class[0]);
            createCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            Method loadCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 117), new Class[0]);
            loadCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            // The second store goes through the same sequence, with the legacy file name and the
            // password in the String slots.
            Class legacyCollectionClass = Class.forName(EMMSSO.copyValueOf("", 28));
            Constructor legacyCollectionConstructor = legacyCollectionClass.getConstructor(new Class[0]);
            instance.sessionStore = legacyCollectionConstructor.newInstance(new Object[0]);
            Method legacySetFileNameMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 51), String.class);
            legacySetFileNameMethod.invoke(instance.sessionStore, legacyFileName);
            Method setHashMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 4), String.class);
            setHashMethod.invoke(instance.sessionStore, password);
            Method legacySetParameterMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 8), Long.TYPE);
            legacySetParameterMethod.invoke(instance.sessionStore, 5L);
            Method legacySetOptionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 52), Long.TYPE);
            legacySetOptionMethod.invoke(instance.sessionStore, 0L);
            Method legacyCreateCollectionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 114), new Class[0]);
            legacyCreateCollectionMethod.invoke(instance.sessionStore, new Object[0]);
            Method legacyLoadCollectionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 61), new Class[0]);
            legacyLoadCollectionMethod.invoke(instance.sessionStore, new Object[0]);
            SecureVault secureVault = instance;
            // Copies every entry of the second store into primaryStore; only when every copy
            // succeeds is that store closed and its file deleted, so a partial failure keeps the
            // file and its entries. An empty second store counts as success and is deleted.
            boolean transferResult = secureVault.transferEntries(secureVault.sessionStore, secureVault.primaryStore);
            if (transferResult) {
                SecureVault secureVault2 = instance;
                secureVault2.closeStore(secureVault2.sessionStore);
                // The result of delete is not checked.
                legacyFile.delete();
            }
        } catch (Exception sdkException2) {
            // Any failure in opening or migrating, including a missing class or method, ends here:
            // the flag is reset and false returned, while instance still refers to the partly
            // built object.
            sdkException2.printStackTrace();
            initialized = false;
            return false;
        }
        try {
            // A 200 ms pause follows each successful open; an interrupt during it still reports
            // success.
            Thread.sleep(200L);
            return true;
        } catch (InterruptedException sdkException1) {
            sdkException1.printStackTrace();
            return true;
        }
    }

    /**
     * Only deletes files and never opens a store; every delete result is ignored and the method
     * always returns true.
     */
    public static boolean cleanupFiles(Context context) throws EMMSecurityManagerException {
        String filesDir = context.getFilesDir().getAbsolutePath() + File.separator;
        String primaryName = filesDir + baseName;
        String alternateName = filesDir + altFileName;
        // Both suffixed names derive from baseName, so an earlier initializer call with an
        // indexName changes which files are checked.
        String tertiaryName = filesDir + baseName + EMMSSO.copyValueOf("", 72);
        String quaternaryName = filesDir + baseName + EMMSSO.copyValueOf("", 80);
        File primaryFile = new File(primaryName);
        File tertiaryFile = new File(tertiaryName);
        File quaternaryFile = new File(quaternaryName);
        File alternateFile = new File(alternateName);
        // With the base file present, both suffixed files are removed.
        if (primaryFile.exists()) {
            if (tertiaryFile.exists()) {
                tertiaryFile.delete();
            }
            if (quaternaryFile.exists()) {
                quaternaryFile.delete();
            }
        } else {
            // With only the alternate file present, both suffixed files are removed as well.
            if (alternateFile.exists()) {
                if (tertiaryFile.exists()) {
                    tertiaryFile.delete();
                }
                if (quaternaryFile.exists()) {
                    quaternaryFile.delete();
                }
                return true;
            }
            // With neither whole-name file present, the fourth file is deleted only when the third
            // also exists, so a lone third or lone fourth file survives; for example, with just
            // the third and fourth present, the fourth goes and the third stays.
            if (tertiaryFile.exists() && quaternaryFile.exists()) {
                quaternaryFile.delete();
            }
        }
        return true;
    }

    /**
     * Guarded and rolled back through initialized as in initialize, but opens three stores and
     * migrates in two hops.
     */
    public static boolean initializeWithMode(Context context, String password, String outputPath, String indexName, long flags) {
        if (initialized) {
            return false;
        }
        instance = new SecureVault();
        instance.context = context;
        initialized = true;
        try {
            if (indexName != null) {
                baseName = indexName;
            }
            // flags equal to 4 selects the alternate file name, the value getStorageState returns
            // when that file exists; any other value, such as 1, 2 or 3, uses baseName. The other
            // two paths are this path plus a suffix.
            String storePath = flags == 4 ? context.getFilesDir().getAbsolutePath() + File.separator + altFileName : context.getFilesDir().getAbsolutePath() + File.separator + baseName;
            String journalName = storePath + EMMSSO.copyValueOf("", 126);
            String primaryFileName = storePath + EMMSSO.copyValueOf("", 74);
            // storePath is where secondaryStore is opened, so deleting this File removes that
            // store's file.
            File storeDir = new File(storePath);
            File journalFile = new File(journalName);
            // primaryStore follows the same construction and setter order as in initialize, with
            // outputPath as its second String.
            Class primaryCollectionClass = Class.forName(EMMSSO.copyValueOf("", 56));
            Constructor primaryCollectionConstructor = primaryCollectionClass.getConstructor(new Class[0]);
            instance.primaryStore = primaryCollectionConstructor.newInstance(new Object[0]);
            Method setFileNameMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 12), String.class);
            setFileNameMethod.invoke(instance.primaryStore, primaryFileName);
            Method setBufferSizeMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 24), String.class);
            setBufferSizeMethod.invoke(instance.primaryStore, outputPath);
            Method setParameterMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 90), Long.TYPE);
            setParameterMethod.invoke(instance.primaryStore, 5L);
            Method setOptionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 31), Long.TYPE);
            setOptionMethod.invoke(instance.primaryStore, 0L);
            Method createCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 68), new Class[0]);
            createCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            Method loadCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 48), new Class[0]);
            loadCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            // sessionStore gets the journal name and the password, with long settings 5 and 0.
            Class journalCollectionClass = Class.forName(EMMSSO.copyValueOf("", 102));
            Constructor journalCollectionConstructor = journalCollectionClass.getConstructor(new Class[0]);
            instance.sessionStore = journalCollectionConstructor.newInstance(new Object[0]);
            Method journalSetFileNameMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 117), String.class);
            journalSetFileNameMethod.invoke(instance.sessionStore, journalName);
            Method setHashMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 76), String.class);
            setHashMethod.invoke(instance.sessionStore, password);
            Method journalSetParameterMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 18), Long.TYPE);
            journalSetParameterMethod.invoke(instance.sessionStore, 5L);
            Method journalSetOptionMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 27), Long.TYPE);
            journalSetOptionMethod.invoke(instance.sessionStore, 0L);
            Method journalCreateCollectionMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 46), new Class[0]);
            journalCreateCollectionMethod.invoke(instance.sessionStore, new Object[0]);
            Method journalLoadCollectionMethod = journalCollectionClass.getMethod(EMMSSO.copyValueOf("", 90), new Class[0]);
            journalLoadCollectionMethod.invoke(instance.sessionStore, new Object[0]);
            // secondaryStore is opened on the bare path with 1 instead of 5 as its first long
            // setting, the value initializeBasic also uses for its bare-path store.
            Class legacyCollectionClass = Class.forName(EMMSSO.copyValueOf("", 13));
            Constructor legacyCollectionConstructor = legacyCollectionClass.getConstructor(new Class[0]);
            instance.secondaryStore = legacyCollectionConstructor.newInstance(new Object[0]);
            Method legacySetFileNameMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 61), String.class);
            legacySetFileNameMethod.invoke(instance.secondaryStore, storePath);
            Method legacySetHashMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 92), String.class);
            legacySetHashMethod.invoke(instance.secondaryStore, password);
            Method legacySetParameterMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 53), Long.TYPE);
            legacySetParameterMethod.invoke(instance.secondaryStore, 1L);
            Method legacySetOptionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 119), Long.TYPE);
            legacySetOptionMethod.invoke(instance.secondaryStore, 0L);
            Method legacyCreateCollectionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 38), new Class[0]);
            legacyCreateCollectionMethod.invoke(instance.secondaryStore, new Object[0]);
            Method legacyLoadCollectionMethod = legacyCollectionClass.getMethod(EMMSSO.copyValueOf("", 114), new Class[0]);
            legacyLoadCollectionMethod.invoke(instance.secondaryStore, new Object[0]);
            SecureVault secureVault = instance;
            // First hop: entries of secondaryStore go into sessionStore; only if all copies
            // succeed is the bare-path store closed and its file deleted.
            boolean transferResult = secureVault.transferEntries(secureVault.secondaryStore, secureVault.sessionStore);
            if (transferResult) {
                SecureVault secureVault2 = instance;
                secureVault2.closeStore(secureVault2.secondaryStore);
                storeDir.delete();
            }
            SecureVault secureVault3 = instance;
            // The second hop runs whether or not the first succeeded, copying sessionStore's
            // entries, including any just added, into primaryStore. For example, if one entry
            // already exists in sessionStore, the first hop returns false and the bare file stays,
            // yet this hop can still succeed and delete the journal file.
            boolean transferResult2 = secureVault3.transferEntries(secureVault3.sessionStore, secureVault3.primaryStore);
            if (transferResult2) {
                SecureVault secureVault4 = instance;
                secureVault4.closeStore(secureVault4.sessionStore);
                journalFile.delete();
            }
        } catch (Exception sdkException2) {
            sdkException2.printStackTrace();
            initialized = false;
            return false;
        }
        try {
            Thread.sleep(200L);
            return true;
        } catch (InterruptedException sdkException1) {
            sdkException1.printStackTrace();
            return true;
        }
    }

    /**
     * Resolves the class and method by name on each call and invokes the no-argument method on the
     * given store; other exception types propagate to the initializer's catch, which then marks
     * initialization as failed.
     */
    private final void closeStore(Object collectionInstance) throws Exception {
        try {
            Class closeableClass = Class.forName(EMMSSO.copyValueOf("", 116));
            Method closeMethod = closeableClass.getMethod(EMMSSO.copyValueOf("", 125), new Class[0]);
            closeMethod.invoke(collectionInstance, new Object[0]);
        } catch (EmmSdkConfigException e) {
        }
    }

    /**
     * Opens only primaryStore, on baseName plus a suffix, with no migration; here the password
     * fills the second String setter, where initialize passes outputPath.
     */
    public static boolean initializeSimple(Context context, String password, String indexName) {
        if (initialized) {
            return false;
        }
        instance = new SecureVault();
        instance.context = context;
        initialized = true;
        try {
            if (indexName != null) {
                baseName = indexName;
            }
            String primaryFileName = context.getFilesDir().getAbsolutePath() + File.separator + baseName + EMMSSO.copyValueOf("", 52);
            Class primaryCollectionClass = Class.forName(EMMSSO.copyValueOf("", 38));
            Constructor primaryCollectionConstructor = primaryCollectionClass.getConstructor(new Class[0]);
            instance.primaryStore = primaryCollectionConstructor.newInstance(new Object[0]);
            Method setFileNameMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 108), String.class);
            setFileNameMethod.invoke(instance.primaryStore, primaryFileName);
            Method setBufferSizeMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 32), String.class);
            setBufferSizeMethod.invoke(instance.primaryStore, password);
            Method setParameterMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 119), Long.TYPE);
            setParameterMethod.invoke(instance.primaryStore, 5L);
            Method setOptionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 2), Long.TYPE);
            setOptionMethod.invoke(instance.primaryStore, 0L);
            Method createCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 124), new Class[0]);
            createCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            Method loadCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 49), new Class[0]);
            loadCollectionMethod.invoke(instance.primaryStore, new Object[0]);
        } catch (Exception sdkException2) {
            sdkException2.printStackTrace();
            initialized = false;
            return false;
        }
        try {
            Thread.sleep(200L);
            return true;
        } catch (InterruptedException sdkException1) {
            sdkException1.printStackTrace();
            return true;
        }
    }

    /**
     * Resolving the class happens outside the try, so a ClassNotFoundException leaves this method
     * and, inside initialize or initializeWithMode, fails initialization.
     */
    private final boolean transferEntries(Object sourceStore, Object targetStore) throws ClassNotFoundException {
        Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 23));
        try {
            String entryFilter = EMMSSO.copyValueOf("", 52);
            Class cursorClass = Class.forName(EMMSSO.copyValueOf("", 121));
            Object cursorInstance = cursorClass.getConstructor(new Class[0]).newInstance(new Object[0]);
            Class filterClass = Class.forName(EMMSSO.copyValueOf("", 111));
            Method findFirstMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 21), filterClass, String.class, Long.TYPE, Long.TYPE);
            // Starts enumerating the source store into the cursor with a filter string and the
            // longs 3 and 15; a false result means no first entry, and the method then returns
            // true with nothing copied.
            Boolean hasFirst = (Boolean) findFirstMethod.invoke(sourceStore, cursorInstance, entryFilter, 3, 15);
            boolean end = !hasFirst.booleanValue();
            boolean allSaved = true;
            // The cursor is advanced before saveEntry runs, using the name already read, so the
            // next position is fetched before the current entry is copied.
            while (!end) {
                try {
                    Method getKeyMethod = cursorClass.getMethod(EMMSSO.copyValueOf("", 19), new Class[0]);
                    Object keyInfo = getKeyMethod.invoke(cursorInstance, new Object[0]);
                    Method getNameMethod = cursorClass.getMethod(EMMSSO.copyValueOf("", 66), new Class[0]);
                    String KeyName = (String) getNameMethod.invoke(keyInfo, new Object[0]);
                    Method findNextMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 40), filterClass);
                    Boolean hasNext = (Boolean) findNextMethod.invoke(sourceStore, cursorInstance);
                    end = !hasNext.booleanValue();
                    // The non-short-circuit &= still calls saveEntry for every entry after a
                    // failure. Example with three entries where the second already exists in the
                    // target: true, then false, then false, so the result is false and the caller
                    // keeps the source file.
                    allSaved &= saveEntry(sourceStore, targetStore, KeyName + "");
                } catch (Exception ex) {
                    // An exception while reading a name or advancing stops the loop at once and
                    // reports failure, even if earlier entries were copied.
                    ex.printStackTrace();
                    return false;
                }
            }
            return allSaved;
        } catch (Exception sdkException1) {
            return false;
        }
    }

    /**
     * Copies one entry from source to target and reports writeBytes' result.
     */
    private final boolean saveEntry(Object sourceStore, Object targetStore, String entryName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {
        Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 82));
        Method getSizeMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 109), String.class);
        // The source size is queried and discarded; because this call is outside the try, an
        // exception here goes to transferEntries, which stops the whole transfer.
        getSizeMethod.invoke(sourceStore, entryName);
        boolean result = false;
        try {
            byte[] VaultData = loadBytes(sourceStore, entryName);
            // Null means loadBytes caught its own error; an empty array is not null and is written
            // as a zero-length entry.
            if (VaultData == null) {
                return false;
            }
            result = writeBytes(targetStore, entryName, VaultData);
            ((Long) getSizeMethod.invoke(targetStore, entryName)).longValue();
        } catch (Exception ex) {
            // A failure in loading or writing is printed and leaves result false, while a failure
            // only in the later target size query leaves a successful write reported as true.
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Opens the entry with the reading flag true, as readSecret does, and reads exactly the size
     * it reports.
     */
    private final byte[] loadBytes(Object vaultInstance, String entryName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, InstantiationException {
        try {
            Class payloadClass = Class.forName(EMMSSO.copyValueOf("", 100));
            Constructor payloadConstructor = payloadClass.getConstructor(vaultInstance.getClass(), String.class, String.class, Boolean.TYPE);
            Object payloadInstance = payloadConstructor.newInstance(vaultInstance, entryName, "", true);
            Method getPayloadSizeMethod = payloadClass.getMethod(EMMSSO.copyValueOf("", 122), new Class[0]);
            long payloadSize = ((Long) getPayloadSizeMethod.invoke(payloadInstance, new Object[0])).longValue();
            // A size of zero or less yields an empty array without a read call, so saveEntry still
            // writes an empty entry to the target.
            if (payloadSize <= 0) {
                return new byte[0];
            }
            Method readPayloadMethod = payloadClass.getMethod(EMMSSO.copyValueOf("", 108), Long.TYPE);
            long payloadLength = payloadSize;
            Object payloadBytes = readPayloadMethod.invoke(payloadInstance, Long.valueOf(payloadLength));
            Method closePayloadMethod = payloadClass.getMethod(EMMSSO.copyValueOf("", 53), new Class[0]);
            closePayloadMethod.invoke(payloadInstance, new Object[0]);
            return (byte[]) payloadBytes;
        } catch (EmmSdkConfigException e) {
            // Only this exception type maps to null; other failures propagate through the declared
            // checked exceptions to saveEntry.
            return null;
        }
    }

    /**
     * Opens primaryStore directly on baseName with no suffix, the same path getStorageState
     * reports as 1 and whose presence makes cleanupFiles drop both suffixed files; its first long
     * setting is 1, as for the bare-path store in initializeWithMode.
     */
    public static boolean initializeBasic(Context context, String password, String indexName) {
        if (initialized) {
            return false;
        }
        instance = new SecureVault();
        instance.context = context;
        initialized = true;
        try {
            if (indexName != null) {
                baseName = indexName;
            }
            String primaryFileName = context.getFilesDir().getAbsolutePath() + File.separator + baseName;
            Class primaryCollectionClass = Class.forName(EMMSSO.copyValueOf("", 99));
            Constructor primaryCollectionConstructor = primaryCollectionClass.getConstructor(new Class[0]);
            instance.primaryStore = primaryCollectionConstructor.newInstance(new Object[0]);
            Method setFileNameMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 48), String.class);
            setFileNameMethod.invoke(instance.primaryStore, primaryFileName);
            Method setBufferSizeMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 71), String.class);
            setBufferSizeMethod.invoke(instance.primaryStore, password);
            Method setParameterMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 41), Long.TYPE);
            setParameterMethod.invoke(instance.primaryStore, 1L);
            Method setOptionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 60), Long.TYPE);
            setOptionMethod.invoke(instance.primaryStore, 0L);
            Method createCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 60), new Class[0]);
            createCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            Method loadCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 123), new Class[0]);
            loadCollectionMethod.invoke(instance.primaryStore, new Object[0]);
        } catch (Exception sdkException2) {
            sdkException2.printStackTrace();
            initialized = false;
            return false;
        }
        try {
            Thread.sleep(200L);
            return true;
        } catch (InterruptedException sdkException1) {
            sdkException1.printStackTrace();
            return true;
        }
    }

    /**
     * Like initializeSimple, but a boolean setter is invoked with true after the long settings and
     * before the two final no-argument calls.
     */
    public static boolean initializeWithFlag(Context context, String password, String indexName) {
        if (initialized) {
            return false;
        }
        instance = new SecureVault();
        instance.context = context;
        initialized = true;
        try {
            if (indexName != null) {
                baseName = indexName;
            }
            String primaryFileName = context.getFilesDir().getAbsolutePath() + File.separator + baseName + EMMSSO.copyValueOf("", 23);
            Class primaryCollectionClass = Class.forName(EMMSSO.copyValueOf("", 57));
            Constructor primaryCollectionConstructor = primaryCollectionClass.getConstructor(new Class[0]);
            instance.primaryStore = primaryCollectionConstructor.newInstance(new Object[0]);
            Method setFileNameMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 3), String.class);
            setFileNameMethod.invoke(instance.primaryStore, primaryFileName);
            Method setBufferSizeMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 34), String.class);
            setBufferSizeMethod.invoke(instance.primaryStore, password);
            Method setParameterMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 118), Long.TYPE);
            setParameterMethod.invoke(instance.primaryStore, 5L);
            Method setOptionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 57), Long.TYPE);
            setOptionMethod.invoke(instance.primaryStore, 0L);
            Method setLockMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 45), Boolean.TYPE);
            setLockMethod.invoke(instance.primaryStore, true);
            Method createCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 118), new Class[0]);
            createCollectionMethod.invoke(instance.primaryStore, new Object[0]);
            Method loadCollectionMethod = primaryCollectionClass.getMethod(EMMSSO.copyValueOf("", 84), new Class[0]);
            loadCollectionMethod.invoke(instance.primaryStore, new Object[0]);
        } catch (Exception sdkException2) {
            sdkException2.printStackTrace();
            initialized = false;
            return false;
        }
        try {
            Thread.sleep(200L);
            return true;
        } catch (InterruptedException sdkException1) {
            sdkException1.printStackTrace();
            return true;
        }
    }

    /**
     * Needs an opened primaryStore; creates an entry under a fixed key with the creating flag
     * false, writes the marker bytes at offset 0, runs the same two no-argument calls that follow
     * every write here, then deletes the key so the store does not keep the marker entry.
     */
    private static void writeMarker(SecureVault vaultInstance) throws Exception {
        try {
            Class objectClass = Class.forName(EMMSSO.copyValueOf("", 48));
            Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 36));
            String markerKey = EMMSSO.copyValueOf("", 25);
            Constructor objectConstructor = objectClass.getConstructor(vaultInstance.primaryStore.getClass(), String.class, String.class, Boolean.TYPE);
            Object objectInstance = objectConstructor.newInstance(vaultInstance.primaryStore, markerKey, "", false);
            byte[] markerData = EMMSSO.copyValueOf("", 105).getBytes();
            Method writeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 10), Long.TYPE, markerData.getClass());
            writeMethod.invoke(objectInstance, 0, markerData);
            Method syncMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 115), new Class[0]);
            syncMethod.invoke(objectInstance, new Object[0]);
            Method closeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 108), new Class[0]);
            closeMethod.invoke(objectInstance, new Object[0]);
            Method deleteMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 103), String.class);
            deleteMethod.invoke(vaultInstance.primaryStore, markerKey);
        } catch (EmmSdkConfigException e) {
        }
    }

    /**
     * Never overwrites: an existing entry makes it return false, which transferEntries counts as a
     * failed copy, so the source file of that migration is kept.
     */
    private final boolean writeBytes(Object vaultInstance, String entryName, byte[] data) {
        try {
            Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 66));
            Class objectClass = Class.forName(EMMSSO.copyValueOf("", 125));
            Method hasEntryMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 39), String.class);
            Boolean entryExists = (Boolean) hasEntryMethod.invoke(vaultInstance, entryName);
            if (entryExists.booleanValue()) {
                return false;
            }
            Constructor objectConstructor = objectClass.getConstructor(vaultInstance.getClass(), String.class, String.class, Boolean.TYPE);
            // Flag false is used when creating, the opposite of the reading flag true.
            Object objectInstance = objectConstructor.newInstance(vaultInstance, entryName, "", false);
            Method writeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 68), Long.TYPE, data.getClass());
            // The data goes out in one call starting at offset 0, followed by the same two
            // no-argument calls, in the same order, that writeEntry uses.
            writeMethod.invoke(objectInstance, 0, data);
            Method syncMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 72), new Class[0]);
            syncMethod.invoke(objectInstance, new Object[0]);
            Method closeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 19), new Class[0]);
            closeMethod.invoke(objectInstance, new Object[0]);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false without deleting when the label is absent and true after the delete call;
     * errors, including use before initialization, are wrapped in EMMSecurityManagerException.
     */
    public boolean removeEntry(String entryLabel) throws EMMSecurityManagerException {
        try {
            Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 47));
            Method hasEntryMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 103), String.class);
            Boolean entryExists = (Boolean) hasEntryMethod.invoke(instance.primaryStore, entryLabel);
            if (!entryExists.booleanValue()) {
                return false;
            }
            Method deleteMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 11), String.class);
            deleteMethod.invoke(instance.primaryStore, entryLabel);
            return true;
        } catch (Exception sdkException1) {
            throw new EMMSecurityManagerException(sdkException1);
        }
    }

    /**
     * Refuses to replace an existing label and returns false, so changing an entry needs
     * removeEntry first.
     */
    public boolean writeEntry(String entryLabel, short[] keyData, long version) throws EMMSecurityManagerException {
        try {
            Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 22));
            Class objectClass = Class.forName(EMMSSO.copyValueOf("", 41));
            Method hasEntryMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 44), String.class);
            Boolean entryExists = (Boolean) hasEntryMethod.invoke(instance.primaryStore, entryLabel);
            if (entryExists.booleanValue()) {
                return false;
            }
            Constructor objectConstructor = objectClass.getConstructor(instance.primaryStore.getClass(), String.class, String.class, Boolean.TYPE);
            Object objectInstance = objectConstructor.newInstance(instance.primaryStore, entryLabel, "", false);
            // The entry is stored as the default-charset bytes of the record's toString, which
            // readSecret turns back into a String for EMMSDK4KeyRecord's String constructor.
            EMMSDK4KeyRecord state = new EMMSDK4KeyRecord(keyData, version);
            String KeyName = state.toString();
            byte[] VaultData = KeyName.getBytes();
            // The write call's return value must be a Long or the cast fails and the error is
            // wrapped; the value itself is discarded.
            Method writeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 60), Long.TYPE, VaultData.getClass());
            ((Long) writeMethod.invoke(objectInstance, 0, VaultData)).longValue();
            Method syncMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 63), new Class[0]);
            syncMethod.invoke(objectInstance, new Object[0]);
            Method closeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 97), new Class[0]);
            closeMethod.invoke(objectInstance, new Object[0]);
            return true;
        } catch (Exception sdkException1) {
            throw new EMMSecurityManagerException(sdkException1);
        }
    }

    /**
     * True only when the label exists and its stored size is above zero, so an entry created
     * empty, such as one copied by loadBytes from a zero-size source, reports false.
     */
    public boolean hasValidEntry(String entryLabel) throws EMMSecurityManagerException {
        try {
            Class collectionClass = Class.forName(EMMSSO.copyValueOf("", 113));
            Class objectClass = Class.forName(EMMSSO.copyValueOf("", 113));
            Method hasEntryMethod = collectionClass.getMethod(EMMSSO.copyValueOf("", 77), String.class);
            Boolean entryExists = (Boolean) hasEntryMethod.invoke(instance.primaryStore, entryLabel);
            if (entryExists.booleanValue()) {
                Constructor objectConstructor = objectClass.getConstructor(instance.primaryStore.getClass(), String.class, String.class, Boolean.TYPE);
                Object objectInstance = objectConstructor.newInstance(instance.primaryStore, entryLabel, "", true);
                Method sizeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 121), new Class[0]);
                long objectSize = ((Long) sizeMethod.invoke(objectInstance, new Object[0])).longValue();
                // The object is closed before the size test, so both outcomes release it.
                Method closeMethod = objectClass.getMethod(EMMSSO.copyValueOf("", 110), new Class[0]);
                closeMethod.invoke(objectInstance, new Object[0]);
                if (objectSize > 0) {
                    return true;
                }
            }
            return false;
        } catch (Exception sdkException1) {
            throw new EMMSecurityManagerException(sdkException1);
        }
    }
}
