package com.samsung.android.app.galaxyraw.interfaces;

/**
 * Base interface of contract
 */
public interface BaseContract {
    /**
     * Base presenter interface
     */
    interface Presenter {
        /**
         * Starts presenter
         */
        void start();

        /**
         * Stops presenter
         */
        void stop();

        /**
         * Clears presenter
         */
        void clear();
    }

    /**
     * Base view interface
     *
     * @param <P> presenter which implements BaseContract.Presenter
     */
    interface View<P extends Presenter> {
        /**
         * Sets presenter
         *
         * @param presenter Presenter
         */
        void setPresenter(P presenter);

        /**
         * Initializes view
         */
        void initialize();

        /**
         * Clears view
         */
        void clear();
    }
}
