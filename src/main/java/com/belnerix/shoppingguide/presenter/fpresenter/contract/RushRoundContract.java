package com.belnerix.shoppingguide.presenter.fpresenter.contract;

public interface RushRoundContract {

    void loadRounds();
}
