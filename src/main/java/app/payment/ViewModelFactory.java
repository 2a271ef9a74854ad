package app.payment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.pos.ui.AppServices;
import app.pos.ui.QrPaymentViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final AppServices repository;

    public ViewModelFactory(AppServices kasirRepository) {
        this.repository = kasirRepository;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        AppServices kasirRepository = this.repository;
        return new QrPaymentViewModel(kasirRepository.apiService, kasirRepository.settingDao, kasirRepository.bluetoothStore);
    }
}
