package com.talnodor.martian.utils.rxjava.Bean;

import java.io.Serializable;

/**
 * Superclass of the data beans the server sends.
 */
public class Basebean implements Serializable {
}
