/*
 * Exposes the Yandex Metrica content provider under this app's package, adding no behavior.
 */
package com.solnetia.mycutenails;

import com.yandex.metrica.MetricaContentProvider;

public class provider extends MetricaContentProvider {
}
