// Stand-in for the ad SDK: marks its internal classes.
package net.calmeno.cipher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@interface AdsInternal {
}
