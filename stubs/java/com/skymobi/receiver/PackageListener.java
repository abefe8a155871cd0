// Stand-in (com.skymobi), written for this project: PackageChangeListener under the name ReceiverFragment uses.
package com.skymobi.receiver;

public interface PackageListener extends PackageChangeListener {
}
