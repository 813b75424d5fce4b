/*
 * Carries ten kiosk on/off switches, each mapped by Gson to a JSON key such as UseWiFi, on top of
 * what AbstractEntity holds. Every flag starts false, and each getter or setter reads or writes
 * exactly one field, with no checks and no links between flags.
 */
package com.lansabex.emm.emmagent.service.general.policy.kiosk;

import com.google.gson.annotations.SerializedName;
import com.lansabex.emm.emmagent.core.actionentity.base.AbstractEntity;

public class KioskSettingEntity extends AbstractEntity
{
    /**
     * Initialised to false, like every flag here, so an instance built by the implicit no-argument
     * constructor reports each feature as off until a setter or a matching JSON key turns it on.
     */
    @SerializedName("UseWiFi")
    private boolean useWiFi = false;
    
    @SerializedName("UseBluetooth")
    private boolean useBluetooth = false;
    
    @SerializedName("UseNfc")
    private boolean useNfc = false;
    
    @SerializedName("UseMobileData")
    private boolean useMobileData = false;
    
    @SerializedName("UseLocation")
    private boolean useLocation = false;
    
    @SerializedName("UseDisplay")
    private boolean useDisplay = false;
    
    @SerializedName("UseScreenLock")
    private boolean useScreenLock = false;
    
    @SerializedName("UseSound")
    private boolean useSound = false;
    
    /**
     * Field names and JSON keys match one to one, so renaming a field leaves the JSON form alone,
     * while changing a SerializedName value changes the keys read and written.
     */
    @SerializedName("UseDeviceMaintenance")
    private boolean useDeviceMaintenance = false;
    
    /**
     * UseMobileNetwork and UseMobileData are separate keys with separate fields; nothing in this
     * class ties one to the other.
     */
    @SerializedName("UseMobileNetwork")
    private boolean useMobileNetwork = false;
    
    public boolean isUseBluetooth()
    {
        return useBluetooth;
    }
    
    public boolean isUseDeviceMaintenance()
    {
        return useDeviceMaintenance;
    }
    
    public boolean isUseDisplay()
    {
        return useDisplay;
    }
    
    public boolean isUseLocation()
    {
        return useLocation;
    }
    
    public boolean isUseMobileData()
    {
        return useMobileData;
    }
    
    public boolean isUseMobileNetwork()
    {
        return useMobileNetwork;
    }
    
    public boolean isUseNfc()
    {
        return useNfc;
    }
    
    public boolean isUseScreenLock()
    {
        return useScreenLock;
    }
    
    public boolean isUseSound()
    {
        return useSound;
    }
    
    public boolean isUseWiFi()
    {
        return useWiFi;
    }
    
    /**
     * Setters store the value without validation, so the last value set wins and no other flag
     * changes.
     */
    public void setUseBluetooth(final boolean useBluetooth)
    {
        this.useBluetooth = useBluetooth;
    }
    
    public void setUseDeviceMaintenance(final boolean useDeviceMaintenance)
    {
        this.useDeviceMaintenance = useDeviceMaintenance;
    }
    
    public void setUseDisplay(final boolean useDisplay)
    {
        this.useDisplay = useDisplay;
    }
    
    public void setUseLocation(final boolean useLocation)
    {
        this.useLocation = useLocation;
    }
    
    public void setUseMobileData(final boolean useMobileData)
    {
        this.useMobileData = useMobileData;
    }
    
    public void setUseMobileNetwork(final boolean useMobileNetwork)
    {
        this.useMobileNetwork = useMobileNetwork;
    }
    
    public void setUseNfc(final boolean useNfc)
    {
        this.useNfc = useNfc;
    }
    
    public void setUseScreenLock(final boolean useScreenLock)
    {
        this.useScreenLock = useScreenLock;
    }
    
    public void setUseSound(final boolean useSound)
    {
        this.useSound = useSound;
    }
    
    public void setUseWiFi(final boolean useWiFi)
    {
        this.useWiFi = useWiFi;
    }
}
