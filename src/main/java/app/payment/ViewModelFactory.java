package app.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pos.ui.ServiceContainer;
import app.pos.ui.QrPaymentViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final ServiceContainer repository;

    public ViewModelFactory(ServiceContainer kasirRepository) {
        this.repository = kasirRepository;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        ServiceContainer kasirRepository = this.repository;
        return new QrPaymentViewModel(kasirRepository.apiService, kasirRepository.configStore, kasirRepository.networkMonitor);
    }
}
