/*
 * Builds view models from a ServiceContainer: create ignores the requested class and always
 * returns a new QrPaymentViewModel wired to the container's API service, config store and network
 * monitor.
 */
package app.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pos.ui.ServiceContainer;
import app.pos.ui.QrPaymentViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ServiceContainer services;

    public ViewModelFactory(ServiceContainer services) {
        this.services = services;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        return new QrPaymentViewModel(services.apiService, services.configStore, services.networkMonitor);
    }
}
