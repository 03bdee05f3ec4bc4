package com.zenbevio.advert_max;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdBaseTest {
    private int loads;
    private int checks;
    private final AdBase unit = new AdBase(null, "unit") {
        @Override
        protected void AdUnitLoad() {
            loads++;
        }

        @Override
        protected void OnStateCheck() {
            checks++;
        }
    };

    @Test
    public void checkStateExpiresHungLoadAndFiresStateCheck() {
        unit.AdLoad();
        unit.AdLoad();
        unit.CheckState(5);
        unit.AdLoad();
        assertEquals(1, loads);

        unit.mLoadingTime -= unit.TimeoutLoading * 1000 + 1;
        unit.CheckState(5);
        unit.AdLoad();
        assertEquals(2, loads);

        assertEquals(0, checks);
        unit.CheckState(5);
        assertEquals(1, checks);
    }
}
