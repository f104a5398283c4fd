/*
 * An AndroidViewModel that hands its Application to the repository singleton and exposes the card
 * list. Every getCardList call asks the repository for a new resource rather than reusing one.
 */
package com.zalnero.onetap.view.dashboard.cards;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.zalnero.onetap.service.network.Resource;

import java.util.List;

public class CardListViewModel extends AndroidViewModel {

    private CardDataRepository cardDataRepository;

    public CardListViewModel(Application application) {
        super(application);
        cardDataRepository = CardDataRepository.getInstance(application);
    }

    public LiveData<Resource<List<CardDataEntity>>> getCardList() {
        return cardDataRepository.getCardData(getApplication());
    }


}
