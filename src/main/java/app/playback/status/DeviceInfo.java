/*
 * Immutable value holding CPU core count, maximum CPU frequency and RAM in megabytes, with
 * field-by-field equals, a matching hashCode and a readable toString. DeviceInfoLoader builds it
 * and uses -1 for RAM it could not read.
 */
package app.playback.status;

public final class DeviceInfo extends SystemInfo {

    public final int cpuCount;

    /**
     * Maximum CPU frequency in kHz, as the toString label and the provider's getCPUMaxFreqKHz
     * source show.
     */
    public final int cpuMaxFrequency;

    public final int ramInMb;

    public DeviceInfo(int cpuCount, int cpuMaxFrequency, int ramInMb) {
        this.cpuCount = cpuCount;
        this.cpuMaxFrequency = cpuMaxFrequency;
        this.ramInMb = ramInMb;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SystemInfo)) {
            return false;
        }
        DeviceInfo that = (DeviceInfo) other;
        return this.cpuCount == that.cpuCount
                && this.cpuMaxFrequency == that.cpuMaxFrequency
                && this.ramInMb == that.ramInMb;
    }


    @Override
    public int hashCode() {
        // Folds in each field with the 1000003 multiply-and-xor pattern, so triples that are equal
        // under equals give equal hashes.
        return ((((this.cpuCount ^ 1000003) * 1000003) ^ this.cpuMaxFrequency) * 1000003) ^ this.ramInMb;
    }


    @Override
    public String toString() {
        return "LogDeviceInfo{cpuCount=" + this.cpuCount + ", cpuMaxFrequencyInKHz=" + this.cpuMaxFrequency + ", ramInMb=" + this.ramInMb + "}";

    }


}
