/*
 * Holds one sport setting made of a run type, a measure type and a stride length. Lombok generates
 * its accessors, equality, hash code and string form.
 */
package com.evroria.sportup.Settings;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import ru.dranotra.italk.webrtc.objects.enums.ERunType;

@EqualsAndHashCode
@ToString
public class SportSetting {

    @Getter @Setter
    ERunType eRunType;

    @Getter @Setter
    EMeasureType eMeasureType;

    @Getter @Setter
    float stride;       // шаг

    public SportSetting(ERunType eRunType, EMeasureType eMeasureType, float stride){
        this.eRunType = eRunType;
        this.eMeasureType = eMeasureType;
        this.stride = stride;
    }
}
