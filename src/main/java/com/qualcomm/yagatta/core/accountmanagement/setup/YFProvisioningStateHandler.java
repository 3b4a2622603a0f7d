/*
 * Runs one internal provisioning of the engine for a listener, staying registered with ADKProv for
 * provisioning events until the run ends. provision registers and starts the run; the update-start
 * event loads the items and ends the run, and the engine's completion or failure event then
 * settles it. Success and each failure path deregister, tell the results reporter, and call the
 * listener.
 */
package com.qualcomm.yagatta.core.accountmanagement.setup;

import com.android.qualcomm.qchat.prov.QCIProvResponseCodeType;
import com.qualcomm.yagatta.core.adkprov.ADKProv;
import com.qualcomm.yagatta.core.adkservice.YFCore;
import com.qualcomm.yagatta.core.icp.YFProvisioningResultsReporter;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEvent;
import com.qualcomm.yagatta.core.servicemanager.prov.ProvEventListener;
import com.qualcomm.yagatta.core.utility.IYFAsyncronousOperationListener;
import com.qualcomm.yagatta.core.utility.YFLog;

/**
 * Provisions the engine with the stored items (config files, app-set and ICP items): starts an
 * internal provisioning, loads every item once UPDATE_START arrives, ends it, and reports the
 * outcome to the listener and to the provisioning results reporter.
 */
public class YFProvisioningStateHandler implements ProvEventListener {

    private static final String TAG = "YFProvisioningStateHandler";

    private IYFAsyncronousOperationListener listener;
    private ADKProv adkProv;
    private YFProvisioningResultsReporter reporter;

    public YFProvisioningStateHandler(IYFAsyncronousOperationListener listener, ADKProv adkProv,
            YFProvisioningResultsReporter reporter) {
        this.listener = listener;
        this.adkProv = adkProv;
        this.reporter = reporter;
    }

    /**
     * Starts the provisioning; the outcome reaches the listener later.
     */
    public void provision() {
        YFLog.v(TAG, "provision");
        // Registration comes before the start so the run's events reach this handler; if
        // registration fails, provisioning is not started.
        int ret = adkProv.registerInternalListener(this);
        if (0 == ret) {
            ret = adkProv.startProvisioning(ADKProv.ProvisioningType.ADKPROV_INTERNAL_PROVISIONING_PARAMETERS,
                    QCIProvResponseCodeType.QCI_PROV_RESPCODE_PARTIAL_SYNC);
        }
        // A failure to register or to start ends the run at once, passing that code to the
        // reporter and the listener.
        if (0 != ret) {
            handleFailure(ret);
        }
    }

    @Override
    public void handleEvent(ProvEvent event) {
        YFLog.v(TAG, "handleEvent " + event);
        switch (event) {
            case PROV_UPDATE_STATRED: {
                // Every stored item is loaded before the run is ended; endProvisioning is called
                // even when loading failed, and its own error code wins over the generic 1001 when
                // both fail.
                boolean loaded = adkProv.loadConfig(YFCore.getContext(), ADKProv.ProcessProvCriteria.PROCESS_EVERYTHING);
                int ret = adkProv.endProvisioning();
                if (!loaded || 0 != ret) {
                    handleFailure(0 != ret ? ret : 1001);
                }
                break;
            }
            case PROV_UPDATE_COMPLETED:
                // The registration ends before the callbacks, so this handler gets no further
                // events after success.
                adkProv.deregisterInternalListener(this);
                reporter.handleProvisioningResult(0);
                listener.asyncOperationSucceeded();
                break;
            case PROV_FAILURE:
                // PROV_FAILURE carries no code, so the generic 1001 is reported.
                handleFailure(1001);
                break;
            default:
                break;
        }
    }

    private void handleFailure(int error) {
        YFLog.e(TAG, "provisioning failed: " + error);
        adkProv.deregisterInternalListener(this);
        reporter.handleProvisioningResult(error);
        listener.asyncOperationFailed(error);
    }
}
