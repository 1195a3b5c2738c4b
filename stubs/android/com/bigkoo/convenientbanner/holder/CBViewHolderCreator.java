// Stand-in for Bigkoo's ConvenientBanner holder factory (2.0.x shape): one new Holder per page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
